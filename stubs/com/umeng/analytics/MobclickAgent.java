/*
 * Plain stand-in for Umeng analytics (a cloud analytics service, not to be had here): the calls do nothing.
 */
package com.umeng.analytics;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onProfileSignOff() {
    }
}
