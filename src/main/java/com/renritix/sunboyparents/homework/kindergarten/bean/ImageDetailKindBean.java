/*
 * Reply holding a result string and, under msg, the list of original image paths for one homework.
 * It exposes getters only.
 */
package com.renritix.sunboyparents.homework.kindergarten.bean;

import java.util.List;

/**
 * 作业原图列表：GetParentalJobForArtwork.action
 */
public class ImageDetailKindBean {

    private String result;
    private MsgBean msg;

    public String getResult() {
        return result;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private List<String> artworkImagepaths;

        public List<String> getArtworkImagepaths() {
            return artworkImagepaths;
        }
    }
}
