/*
 * Holds typed references to the three views of the view_item_dialog_airole layout (a round image,
 * a name text and an image marker) plus the AiRobot bound to it. Objects are made only through the
 * static inflate and bind methods, which hand the layout resource to the data binding library and
 * cast the result to this type. A concrete subclass supplies the views through the constructor.
 * The non-deprecated overloads only add the default binding component and forward to the
 * deprecated ones.
 */
package com.xys.assistant.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.view.RoundImageView;

public abstract class ViewItemDialogAiroleBinding extends ViewDataBinding {
  public final RoundImageView ivItemImg;

  public final TextView ivItemName;

  public final ImageView ivItemSelected;

  /**
   * Set by a subclass in setObj and returned by getObj; null until the first call.
   */
  public AiRobot mObj;

  public ViewItemDialogAiroleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivItemImg, TextView ivItemName, ImageView ivItemSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemImg = ivItemImg;
    this.ivItemName = ivItemName;
    this.ivItemSelected = ivItemSelected;
  }

  public abstract void setObj(AiRobot obj);

  public AiRobot getObj() {
    return mObj;
  }

  public static ViewItemDialogAiroleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static ViewItemDialogAiroleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewItemDialogAiroleBinding>inflateInternal(inflater, R.layout.view_item_dialog_airole, root, attachToRoot, component);
  }

  public static ViewItemDialogAiroleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static ViewItemDialogAiroleBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attaching here, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ViewItemDialogAiroleBinding>inflateInternal(inflater, R.layout.view_item_dialog_airole, null, false, component);
  }

  public static ViewItemDialogAiroleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewItemDialogAiroleBinding bind(View view, Object component) {
    return (ViewItemDialogAiroleBinding)bind(component, view, R.layout.view_item_dialog_airole);
  }
}
