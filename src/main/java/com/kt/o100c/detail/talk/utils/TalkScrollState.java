/*
 * Lists five scroll states for the talk detail screen: idle, plus up and down moves for the
 * comment area and for the content.
 */
package com.kt.o100c.detail.talk.utils;

/**
 * scroll states;
 */
enum TalkScrollState {
    Idle, CommentUp, CommentDown, ContentUp, ContentDown
}
