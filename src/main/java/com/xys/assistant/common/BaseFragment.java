/*
 * Base fragment that inflates its layout once through data binding and reuses that root view
 * whenever the fragment's view is recreated. initView and initData run only on the first
 * inflation. Visibility hooks are built from setUserVisibleHint, onResume and onPause, and
 * onFirstVisibleToUser runs at most once per instance thanks to mIsFirstToUser.
 */
package com.xys.assistant.common;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;

import butterknife.Unbinder;

/**
 * Function:统一该项目的，如果有base差不多的效果都采用这个base
 * 设置加载的layout，统一在attachLayoutRes()中实现。
 */

public abstract class BaseFragment extends Fragment {
    /**
     * Set when the root view is first inflated; setUserVisibleHint ignores visibility changes
     * until then.
     */
    public boolean mIsViewInflated = false;//视图是否被加载
    public Unbinder unbinder;
    public boolean mIsFirstToUser = true;
    /**
     * Holds the runtime subclass, not a string tag.
     */
    public Class<? extends BaseFragment> TAG = getClass();
    public ViewDataBinding dataBinding;
    public View inflate;

    public abstract int attachLayoutRes();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: a view can have only one parent, so the cached root is detached from its old
        // container before being returned again, and initView/initData are not repeated.
        if (inflate != null) {
            ViewGroup parent = (ViewGroup) inflate.getParent();
            if (parent != null) {
                parent.removeView(inflate);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            dataBinding = DataBindingUtil.inflate(inflater, attachLayoutRes(), container, false);
            inflate = dataBinding.getRoot();
            mIsViewInflated = true;
            initView();
            initData();
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null unless a subclass assigns it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && mIsViewInflated) {
            //用户可见,视图初始化完毕做相应的操作
            onResume();
            if (mIsFirstToUser) {
                onFirstVisibleToUser();
                mIsFirstToUser = false;
            }
        } else if (!isVisibleToUser) {
            // Runs whenever the page is hidden, whether or not the fragment is resumed, and ends
            // in onInVisibleToUser.
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while not the visible page does not count as visible. The page shown first gets
        // its hint before it is resumed, so its first visibility is counted here.
        if (getUserVisibleHint()) {
            onVisibleToUser();
            if (mIsFirstToUser) {
                onFirstVisibleToUser();
                mIsFirstToUser = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisibleToUser();
    }

    /**
     * 用户可见
     */
    public void onVisibleToUser() {
    }

    /**
     * 用户不可见执行
     */
    public void onInVisibleToUser() {
    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    public void onFirstVisibleToUser() {
    }
}
