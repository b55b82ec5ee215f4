/*
 * Declares the typed binding for the activity_main layout and exposes its ToggleBottomFragmentView
 * as a final field. Its static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_main. When the
 * caller supplies no component, they use DataBindingUtil's default one. The concrete instance
 * comes back typed as this abstract class.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xys.assistant.R;
import com.xys.assistant.view.ToggleBottomFragmentView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; the subclass passes the view it found under the tfx_main_page
     * id.
     */
    public final ToggleBottomFragmentView tfxMainPage;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToggleBottomFragmentView tfxMainPage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tfxMainPage = tfxMainPage;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and with attachToRoot false, so the root view stays unattached
        // and gets no layout params from a parent.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(View view, Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
