/*
 * Value holder filled once through the constructor, with no setters; length and filePath are
 * readable through getters.
 */
package com.renritix.sunboyparents.homework.newkindergarten.voice;

/**
 * 一段录好的语音：时长（秒）、时长文字（mm:ss）和文件路径
 */
public class Voice {

    private long length;
    private String strLength;
    private String filePath;

    public Voice(long length, String strLength, String filePath) {
        this.length = length;
        this.strLength = strLength;
        this.filePath = filePath;
    }

    public long getLength() {
        return length;
    }

    public String getFilePath() {
        return filePath;
    }
}
