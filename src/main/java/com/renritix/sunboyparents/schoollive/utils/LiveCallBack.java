package com.renritix.sunboyparents.schoollive.utils;

/**
 * 直播状态回调：LiveControl 把播放结果以消息号告诉界面
 * （10001 开启播放失败，10002 播放成功）。
 */
public interface LiveCallBack {

    void onMessageCallback(int messageID);
}
