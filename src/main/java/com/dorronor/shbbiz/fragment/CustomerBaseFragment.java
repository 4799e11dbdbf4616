/*
 * Visibility reaches isVisible from two places. setUserVisibleHint stores each hint and calls
 * lazyLoad on every true one, which can happen before the view exists. onResume copies the current
 * hint. A page swiped to twice gets two lazyLoad calls, so a subclass that must load only once
 * keeps its own flag.
 */
package com.dorronor.shbbiz.fragment;

import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment基类：页面对用户可见时调用lazyLoad()
 */
public abstract class CustomerBaseFragment extends Fragment {

    /**
     * 当前页面是否对用户可见
     */
    protected boolean isVisible;

    // A FragmentPagerAdapter built with the plain (FragmentManager) constructor tells each page
    // here whether it is the current one.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    // Subclasses call super.onResume() before their own lazyLoad(); a page that never got a hint
    // (shown without such a pager) counts as visible once it is resumed.
    @Override
    public void onResume() {
        super.onResume();
        isVisible = getUserVisibleHint();
    }

    /**
     * 页面可见时加载数据，子类自己判断视图是否已准备好
     */
    protected abstract void lazyLoad();
}
