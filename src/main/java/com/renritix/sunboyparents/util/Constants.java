/*
 * Collects fixed local storage directories, all under one folder on shared external storage, and
 * the enum of columns that the school page can show; every member is static.
 */
package com.renritix.sunboyparents.util;

import android.os.Environment;

/**
 * 常量：本地存储目录（都以 / 结尾，有的调用处直接拼接文件名）和学校页的栏目类型
 */
public class Constants {

    /**
     * Evaluated once, when the class is first loaded, so every path below is fixed from then on;
     * nothing here creates the folders, so code that writes into them has to make them first.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/sunboyparents/";

    /** 头像拍照与裁剪 */
    public static final String CROP_IMG_PATH = ROOT + "crop/";
    /** 保存的图片 */
    public static final String SAVE_IMG_PATH = ROOT + "images/";
    /** 作业语音 */
    public static final String SAVE_VOICE_PATH = ROOT + "voice/";
    /** 点评语音 */
    public static final String SAVE_COMMENT_VOICE_PATH = ROOT + "commentvoice/";
    /** 待上传的压缩图片 */
    public static final String UPLODING_IMG_PATH = ROOT + "uploading/";
    /** 直播缩略图 */
    public static final String LIVE_PIC_DIR_THUMB = ROOT + "live/thumb/";
    /** 直播抓拍 */
    public static final String LIVE_PIC_DIR_CAPTURE = ROOT + "live/capture/";

    /** 学校页的栏目 */
    public enum SchoolItemType {
        CLASSTEACHERS, CLASSNOTICES, CLASSHOMEWWORK, SCHOOLBUS, CLASSSCHEDULE, CLASSATTENDANCE, MAILBOX, LIVEVIDEO,
        BABYLIVEVIDEO, BABYNOTICE, BABYALBUM, BABYFOODBOOK, BABYTIMETABLE, BABYEVALUATE, BABYHOMEWORK, BABYNEWS,
        BABYATTENDANCE, BABYMAILBOX, BABYWEBSITE
    }
}
