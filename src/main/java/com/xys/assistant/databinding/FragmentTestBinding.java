/*
 * Gives typed access to fragment_test. It exposes the ListView lvHomeTest and the TextView title
 * from that layout, plus two bindable variables: a DatabindTestBean obj and a String title. Their
 * setters are supplied by FragmentTestBindingImpl. The factories pass R.layout.fragment_test to
 * inflateInternal or bind and cast the result. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;
import com.xys.assistant.bean.DatabindTestBean;

public abstract class FragmentTestBinding extends ViewDataBinding {
  public final ListView lvHomeTest;

  public final TextView title;

  /**
   * Its name field feeds the EditText and the title TextView in FragmentTestBindingImpl; a null
   * obj yields null text.
   */
  public DatabindTestBean mObj;

  /**
   * FragmentTestBindingImpl.setTitle stores this, but its executeBindings never reads it; the
   * title view shows obj.name instead.
   */
  public String mTitle;

  /**
   * The two views arrive already cast from the bindings array and are assigned once into final
   * fields.
   */
  public FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvHomeTest, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvHomeTest = lvHomeTest;
    this.title = title;
  }

  public abstract void setObj(DatabindTestBean obj);

  public DatabindTestBean getObj() {
    return mObj;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static FragmentTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentTestBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a detached view for the caller to place.
    return (FragmentTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_test, null, false, component);
  }

  public static FragmentTestBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestBinding bind(View view, Object component) {
    return (FragmentTestBinding)bind(component, view, R.layout.fragment_test);
  }
}
