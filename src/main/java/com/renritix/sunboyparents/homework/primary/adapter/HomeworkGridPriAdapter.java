/*
 * Wraps an array of image addresses as a list and hands it to the shared grid adapter.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.content.Context;

import com.renritix.sunboyparents.homework.newkindergarten.adapter.HomeworkGridImageAdapter;

import java.util.Arrays;

/**
 * 小学作业的图片九宫格，与幼儿园的 HomeworkGridImageAdapter 相同，只是图片地址以数组给出
 */
public class HomeworkGridPriAdapter extends HomeworkGridImageAdapter {

    public HomeworkGridPriAdapter(String[] images, Context context) {
        // A null array is passed on as null instead of failing in Arrays.asList; a non-null array
        // becomes a fixed-size list backed by that array.
        super(images == null ? null : Arrays.asList(images), context);
    }
}
