package com.renritix.sunboyparents.schoollivebaby.bean;

/**
 * 与小学直播同一接口的应答，见 schoollive.bean.MarkResultBean
 */
public class MarkResultBean extends com.renritix.sunboyparents.schoollive.bean.MarkResultBean {
}
