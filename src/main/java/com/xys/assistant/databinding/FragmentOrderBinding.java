/*
 * Gives typed access to the fragment_order layout, whose only bindable variable is a String title.
 * The inflate and bind factories pass R.layout.fragment_order to ViewDataBinding.inflateInternal
 * or bind and cast the result to this type. The variants without a component fall back to
 * DataBindingUtil.getDefaultComponent() through the deprecated overloads.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;

public abstract class FragmentOrderBinding extends ViewDataBinding {
  /**
   * FragmentOrderBindingImpl.setTitle stores into this field and getTitle returns it; it is null
   * until set.
   */
  public String mTitle;

  public FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static FragmentOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view gets root's layout parameters but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentOrderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // view.
    return (FragmentOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(View view, Object component) {
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}
