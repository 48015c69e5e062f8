package com.renritix.sunboyparents.schoollivebaby.bean;

/**
 * 与小学直播同一接口的应答，见 schoollive.bean.VideoOpenTimeBean
 */
public class VideoOpenTimeBean extends com.renritix.sunboyparents.schoollive.bean.VideoOpenTimeBean {
}
