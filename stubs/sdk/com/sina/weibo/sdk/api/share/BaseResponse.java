/*
 * Stand-in for the Weibo SDK (not served here): the Weibo app's answer to a share.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
