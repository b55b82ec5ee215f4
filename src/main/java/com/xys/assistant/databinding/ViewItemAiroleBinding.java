/*
 * Gives typed access to view_item_airole. It exposes the RoundImageView ivItemImg and two
 * TextViews, ivItemName and ivItemDesc, found in that layout. An AiRobot variable obj is declared,
 * and ViewItemAiroleBindingImpl supplies its setter. Every inflate and bind factory passes
 * R.layout.view_item_airole to ViewDataBinding and casts the result. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.view.RoundImageView;

public abstract class ViewItemAiroleBinding extends ViewDataBinding {
  public final TextView ivItemDesc;

  public final RoundImageView ivItemImg;

  public final TextView ivItemName;

  /**
   * Stored by setObj in ViewItemAiroleBindingImpl, whose executeBindings writes nothing from it
   * into the views.
   */
  public AiRobot mObj;

  /**
   * The views arrive already cast by ViewItemAiroleBindingImpl in parameter order (desc, img,
   * name), which differs from their slot order.
   */
  public ViewItemAiroleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivItemDesc, RoundImageView ivItemImg, TextView ivItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemDesc = ivItemDesc;
    this.ivItemImg = ivItemImg;
    this.ivItemName = ivItemName;
  }

  public abstract void setObj(AiRobot obj);

  public AiRobot getObj() {
    return mObj;
  }

  public static ViewItemAiroleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewItemAiroleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemAiroleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewItemAiroleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_airole, root, attachToRoot, component);
  }

  @Deprecated
  public static ViewItemAiroleBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent, so the item view comes back detached with no parent layout parameters.
    return (ViewItemAiroleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_airole, null, false, component);
  }

  public static ViewItemAiroleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemAiroleBinding bind(View view, Object component) {
    return (ViewItemAiroleBinding)bind(component, view, R.layout.view_item_airole);
  }
}
