/*
 * Gives typed access to the home fragment's layout: seven final fields expose its views, and two
 * mutable fields hold the bound bean and title. Static factories either inflate
 * R.layout.fragment_home or attach to a tree already inflated from it. Every factory ends in a
 * ViewDataBinding call whose result is cast to this type. Callers read the views through the
 * fields and push data through the two abstract setters, which the subclass implements.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;
import com.xys.assistant.bean.DatabindTestBean;
import com.xys.assistant.view.CircleImageView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  public final ImageView ivHomeImg;

  public final CircleImageView ivRole1;

  public final CircleImageView ivRole2;

  public final CircleImageView ivRole3;

  public final RelativeLayout rlHomeChat;

  public final RelativeLayout rlHomeRole;

  public final TextView tvHomeChat;

  /**
   * Written only by the subclass setter, and getObj returns it as is, so it stays null until
   * setObj runs.
   */
  public DatabindTestBean mObj;

  public String mTitle;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observed
   * fields the base class tracks.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeImg, CircleImageView ivRole1, CircleImageView ivRole2,
      CircleImageView ivRole3, RelativeLayout rlHomeChat, RelativeLayout rlHomeRole,
      TextView tvHomeChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeImg = ivHomeImg;
    this.ivRole1 = ivRole1;
    this.ivRole2 = ivRole2;
    this.ivRole3 = ivRole3;
    this.rlHomeChat = rlHomeChat;
    this.rlHomeRole = rlHomeRole;
    this.tvHomeChat = tvHomeChat;
  }

  public abstract void setObj(DatabindTestBean obj);

  public DatabindTestBean getObj() {
    return mObj;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    // No parent is passed on, so the inflated root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentHomeBinding inflate(LayoutInflater inflater, Object component) {
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(View view, Object component) {
    // Wraps a view tree already inflated from fragment_home instead of creating new views.
    return (FragmentHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
  }
}
