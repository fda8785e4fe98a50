/*
 * Callback through which a view is told to start its parallax animation.
 */
package com.kt.o100c.main.cover.item;

public interface OnParallaxAnimationListener
{
	void onStartParallaxAnimation();
}
