/*
 * Every visibility change runs exactly one of the two hooks, and a hint of false also fires
 * `invisialbeExcute`. `setUserVisibleHint` can arrive before the fragment's view exists, so a
 * subclass's `lazyLoad` must check that its views are ready.
 */
package com.renritix.sunboyparents.schoollive.utils;

import android.support.v4.app.Fragment;

/**
 * 直播页的懒加载基类：ViewPager 里只有用户正在看的那一页播放。
 * 页面变为可见时调 lazyLoad()（子类在界面就绪后开始播放），变为不可见时调 invisialbeExcute()（停止播放）。
 */
public abstract class BaseLiveFragment extends Fragment {

    /** 是否是 ViewPager 当前可见的那一页 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the hook runs, so `lazyLoad` and `invisialbeExcute` read the new value.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            invisialbeExcute();
        }
    }

    protected abstract void lazyLoad();

    protected abstract void invisialbeExcute();
}
