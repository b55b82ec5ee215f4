/*
 * Gives typed access to view_item_chat. It exposes thirteen views from the layout in a right-hand
 * group and a left-hand group. Each group has a container, a head image, a bubble, a voice icon, a
 * length text and a progress bar, and the right group also has a status image. A ChatItem variable
 * obj is declared, and ViewItemChatBindingImpl supplies its setter. The inflate and bind factories
 * pass R.layout.view_item_chat to ViewDataBinding and cast the result. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;
import com.xys.assistant.bean.ChatItem;
import com.xys.assistant.view.CircleImageView;

public abstract class ViewItemChatBinding extends ViewDataBinding {
  /**
   * Bubble container of the left group; its mirror is bubbleRight.
   */
  public final RelativeLayout bubbleLeft;

  public final RelativeLayout bubbleRight;

  /**
   * Left-side head image; the right side uses ivUserheadRight.
   */
  public final CircleImageView ivUserheadLeft;

  public final CircleImageView ivUserheadRight;

  public final ImageView ivVoiceLeft;

  public final ImageView ivVoiceRight;

  /**
   * Present only on the right; the left group has no status image.
   */
  public final ImageView msgStatusRight;

  public final ProgressBar progressBarLeft;

  public final ProgressBar progressBarRight;

  /**
   * Outer containers of the two groups; a caller can show one side and hide the other per message.
   */
  public final RelativeLayout rlItemLeft;

  public final RelativeLayout rlItemRight;

  /**
   * Length text of the right group; the left counterpart is tvLengthLeft.
   */
  public final TextView tvLength;

  public final TextView tvLengthLeft;

  /**
   * Stored by setObj in ViewItemChatBindingImpl; no binding expression reads it, so the views are
   * filled elsewhere.
   */
  public ChatItem mObj;

  /**
   * The parameters run in name order, not slot order. ViewItemChatBindingImpl passes its casts in
   * this same order so each field receives the matching view.
   */
  public ViewItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLeft, RelativeLayout bubbleRight, CircleImageView ivUserheadLeft,
      CircleImageView ivUserheadRight, ImageView ivVoiceLeft, ImageView ivVoiceRight,
      ImageView msgStatusRight, ProgressBar progressBarLeft, ProgressBar progressBarRight,
      RelativeLayout rlItemLeft, RelativeLayout rlItemRight, TextView tvLength,
      TextView tvLengthLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLeft = bubbleLeft;
    this.bubbleRight = bubbleRight;
    this.ivUserheadLeft = ivUserheadLeft;
    this.ivUserheadRight = ivUserheadRight;
    this.ivVoiceLeft = ivVoiceLeft;
    this.ivVoiceRight = ivVoiceRight;
    this.msgStatusRight = msgStatusRight;
    this.progressBarLeft = progressBarLeft;
    this.progressBarRight = progressBarRight;
    this.rlItemLeft = rlItemLeft;
    this.rlItemRight = rlItemRight;
    this.tvLength = tvLength;
    this.tvLengthLeft = tvLengthLeft;
  }

  public abstract void setObj(ChatItem obj);

  public ChatItem getObj() {
    return mObj;
  }

  public static ViewItemChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters for the chat item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewItemChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewItemChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_chat, root, attachToRoot, component);
  }

  @Deprecated
  public static ViewItemChatBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent returns a detached item view with no parent layout parameters.
    return (ViewItemChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_chat, null, false, component);
  }

  public static ViewItemChatBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemChatBinding bind(View view, Object component) {
    // Reuses bindings already attached to view, or creates one for R.layout.view_item_chat.
    return (ViewItemChatBinding)bind(component, view, R.layout.view_item_chat);
  }
}
