/*
 * Reuses the shared image detail pager adapter unchanged for the chosen images; the constructor
 * only passes its three arguments through in the same order.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.content.Context;
import android.view.View;

import com.renritix.sunboyparents.homework.newkindergarten.adapter.ImageDetailAdapter;

import java.util.List;

/**
 * 小学提交作业时所选图片的大图浏览，与幼儿园的 ImageDetailAdapter 相同（点击关闭，长按保存）
 */
public class HomeworkSubmitImageDetailAdapter extends ImageDetailAdapter {

    public HomeworkSubmitImageDetailAdapter(List<String> datas, View.OnClickListener clickListener, Context context) {
        super(datas, clickListener, context);
    }
}
