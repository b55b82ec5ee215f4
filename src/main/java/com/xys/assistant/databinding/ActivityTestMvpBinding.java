/*
 * Typed binding for the activity_test_mvp layout, holding its one TextView and a title string
 * variable. The subclass supplies setTitle, which stores the value into mTitle, and getTitle reads
 * that field back. The static inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_test_mvp. When none is passed, they use
 * DataBindingUtil's default component.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xys.assistant.R;

public abstract class ActivityTestMvpBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setTitle; it is null until a title is set.
     */
    public String mTitle;
    public final TextView tvTestV1;

    public ActivityTestMvpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTestV1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTestV1 = tvTestV1;
    }
    /**
     * The subclass implements this and also raises a dirty bit, so that the text view is refreshed
     * on the next rebind.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityTestMvpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestMvpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTestMvpBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTestMvpBinding>inflateInternal(inflater, R.layout.activity_test_mvp, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityTestMvpBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and false, so the inflated root stays unattached.
        return ViewDataBinding.<ActivityTestMvpBinding>inflateInternal(inflater, R.layout.activity_test_mvp, null, false, component);
    }

    public static ActivityTestMvpBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTestMvpBinding bind(View view, Object component) {
        return (ActivityTestMvpBinding)bind(component, view, R.layout.activity_test_mvp);
    }
}
