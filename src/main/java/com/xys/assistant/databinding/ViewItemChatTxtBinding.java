/*
 * Holds typed references to the six views of the chat text row layout (left and right containers,
 * text views and marker views) plus the chat item bound to the row. Instances come only from the
 * static inflate and bind methods, which pass the layout resource to the data binding library and
 * cast its result to this type. A concrete subclass supplies the views through the constructor.
 * The non-deprecated overloads add the default binding component and forward to the deprecated
 * ones, so both paths reach the same library call.
 */
package com.xys.assistant.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.bean.ChatItem;

public abstract class ViewItemChatTxtBinding extends ViewDataBinding {
  public final RelativeLayout rlItemLeft;

  public final RelativeLayout rlItemRight;

  public final TextView tvTxtLeft;

  public final TextView tvTxtRight;

  public final View viewPointLeft;

  public final View viewPointRight;

  /**
   * Last item passed to setObj by a subclass; getObj returns it, and it stays null until one is
   * stored.
   */
  public ChatItem mObj;

  public ViewItemChatTxtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlItemLeft, RelativeLayout rlItemRight, TextView tvTxtLeft,
      TextView tvTxtRight, View viewPointLeft, View viewPointRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItemLeft = rlItemLeft;
    this.rlItemRight = rlItemRight;
    this.tvTxtLeft = tvTxtLeft;
    this.tvTxtRight = tvTxtRight;
    this.viewPointLeft = viewPointLeft;
    this.viewPointRight = viewPointRight;
  }

  public abstract void setObj(ChatItem obj);

  public ChatItem getObj() {
    return mObj;
  }

  public static ViewItemChatTxtBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The layout resource is fixed here, so every overload inflates the same row and differs only
    // in parent, attaching and component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static ViewItemChatTxtBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewItemChatTxtBinding>inflateInternal(inflater, R.layout.view_item_chat_txt, root, attachToRoot, component);
  }

  public static ViewItemChatTxtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static ViewItemChatTxtBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ViewItemChatTxtBinding>inflateInternal(inflater, R.layout.view_item_chat_txt, null, false, component);
  }

  public static ViewItemChatTxtBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewItemChatTxtBinding bind(View view, Object component) {
    return (ViewItemChatTxtBinding)bind(component, view, R.layout.view_item_chat_txt);
  }
}
