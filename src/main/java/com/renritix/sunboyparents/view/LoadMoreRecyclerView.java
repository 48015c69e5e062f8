/*
 * Extends the pull-to-refresh, load-more list without adding behaviour; both constructors only
 * pass through.
 */
package com.renritix.sunboyparents.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * 下拉刷新、上拉加载更多的列表。与 PullLoadMoreRecyclerView 是同一个控件（同一套 API），
 * 此名字只是它在本应用里的别名。
 */
public class LoadMoreRecyclerView extends PullLoadMoreRecyclerView {

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation calls, so the class can be named in XML.
     */
    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
