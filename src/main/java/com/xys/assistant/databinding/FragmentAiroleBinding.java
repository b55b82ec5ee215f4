/*
 * Typed binding for the fragment_airole layout, exposing its GridView and holding two variables, a
 * DatabindTestBean and a title string. The subclass implements the abstract setters, while getObj
 * and getTitle just return the stored fields. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_airole. When no
 * component is given, it falls back to DataBindingUtil's default one.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.xys.assistant.R;
import com.xys.assistant.bean.DatabindTestBean;

public abstract class FragmentAiroleBinding extends ViewDataBinding {
    /**
     * Holds the object given to setObj; it is null until one is set.
     */
    public DatabindTestBean mObj;
    public String mTitle;
    /**
     * The view registered under gv_airole_role, assigned once in the constructor.
     */
    public final GridView gvAiroleRole;

    public FragmentAiroleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridView gvAiroleRole
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvAiroleRole = gvAiroleRole;
    }
    public abstract void setObj(DatabindTestBean Obj);

    public DatabindTestBean getObj() {
        return mObj;
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static FragmentAiroleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAiroleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiroleBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentAiroleBinding>inflateInternal(inflater, R.layout.fragment_airole, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentAiroleBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated root comes back unattached.
        return ViewDataBinding.<FragmentAiroleBinding>inflateInternal(inflater, R.layout.fragment_airole, null, false, component);
    }

    public static FragmentAiroleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiroleBinding bind(View view, Object component) {
        // Looks up the binding for the view against fragment_airole, using the given component.
        return (FragmentAiroleBinding)bind(component, view, R.layout.fragment_airole);
    }
}
