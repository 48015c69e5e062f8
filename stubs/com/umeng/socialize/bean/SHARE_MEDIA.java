/*
 * Plain stand-in for Umeng share (cloud share to QQ/WeChat, not served by Maven Central and not to be had here): the share targets.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
