/*
 * Gives typed access to the fragment_message layout through Android data binding, with a String
 * title as its only variable. Each inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_message and casts the result to
 * this type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated overloads that take one.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  /**
   * Written by setTitle in FragmentMessageBindingImpl and read back unchanged by getTitle; it
   * starts as null.
   */
  public String mTitle;

  public FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static FragmentMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentMessageBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent, so the returned root view is detached and has no parent layout parameters.
    return (FragmentMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  public static FragmentMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding bind(View view, Object component) {
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
