/*
 * Typed binding for the fragment_h5_base layout, exposing a SwipeRefreshLayout and a BridgeWebView
 * from the jsbridge library, plus a title string variable. setTitle is left to the subclass, and
 * getTitle returns mTitle. The static inflate and bind overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_h5_base. When
 * none is passed, they supply DataBindingUtil's default component.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xys.assistant.R;

public abstract class FragmentH5BaseBinding extends ViewDataBinding {
    public String mTitle;
    /**
     * In the subclass this is the root view itself, taken from slot 0 of the binding array.
     */
    public final SwipeRefreshLayout sr1;
    /**
     * The view registered under the webView id, taken from slot 1.
     */
    public final BridgeWebView webView;

    public FragmentH5BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRefreshLayout sr1, BridgeWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sr1 = sr1;
        this.webView = webView;
    }
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static FragmentH5BaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentH5BaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentH5BaseBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentH5BaseBinding>inflateInternal(inflater, R.layout.fragment_h5_base, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentH5BaseBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false mean the root comes back unattached.
        return ViewDataBinding.<FragmentH5BaseBinding>inflateInternal(inflater, R.layout.fragment_h5_base, null, false, component);
    }

    public static FragmentH5BaseBinding bind(View view) {
        // Uses the default component; the deprecated overload below does the actual lookup.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentH5BaseBinding bind(View view, Object component) {
        return (FragmentH5BaseBinding)bind(component, view, R.layout.fragment_h5_base);
    }
}
