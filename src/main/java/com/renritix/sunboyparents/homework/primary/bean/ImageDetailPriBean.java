package com.renritix.sunboyparents.homework.primary.bean;

import com.renritix.sunboyparents.homework.kindergarten.bean.ImageDetailKindBean;

/**
 * 作业原图列表（GetParentalJobForArtwork.action），与幼儿园的 ImageDetailKindBean 同一结构
 */
public class ImageDetailPriBean extends ImageDetailKindBean {
}
