/*
 * Gives typed access to the "me" fragment's layout. Thirteen final fields expose its icon, rows,
 * containers and text views, and two mutable fields hold an event listener and a title. The
 * subclass implements both setters and wires the listener's callbacks onto the clickable views.
 * Static factories inflate R.layout.fragment_me or bind an existing tree through ViewDataBinding,
 * using the default binding component when none is passed.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;
import com.xys.assistant.ui.fragment.home.MeFragment;
import com.xys.assistant.view.CircleImageView;
import com.xys.assistant.view.LineSuperTextView;

public abstract class FragmentMeBinding extends ViewDataBinding {
  public final CircleImageView cvMeIcon;

  public final LinearLayout llMeEntry;

  public final LinearLayout llMeLabel;

  public final LineSuperTextView ltvMeAboutus;

  public final LineSuperTextView ltvMeBattlerecord;

  public final LineSuperTextView ltvMeCollect;

  public final LineSuperTextView ltvMeRemaincount;

  public final LineSuperTextView ltvMeScanrecord;

  public final LineSuperTextView ltvMeVip;

  public final TextView tvMeCount;

  public final TextView tvMeId;

  public final TextView tvMeNickname;

  public final TextView tvMeTeacher;

  /**
   * Source of the click handlers the subclass installs; after a binding pass with this null, the
   * eight clickable views have their handlers cleared.
   */
  public MeFragment.EventListener mEventlistener;

  /**
   * Kept only for getTitle; the subclass setter stores it without scheduling a binding pass.
   */
  public String mTitle;

  /**
   * The subclass constructor casts its array slots in this parameter order, so reordering here
   * would mismatch views and fields.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cvMeIcon, LinearLayout llMeEntry, LinearLayout llMeLabel,
      LineSuperTextView ltvMeAboutus, LineSuperTextView ltvMeBattlerecord,
      LineSuperTextView ltvMeCollect, LineSuperTextView ltvMeRemaincount,
      LineSuperTextView ltvMeScanrecord, LineSuperTextView ltvMeVip, TextView tvMeCount,
      TextView tvMeId, TextView tvMeNickname, TextView tvMeTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMeIcon = cvMeIcon;
    this.llMeEntry = llMeEntry;
    this.llMeLabel = llMeLabel;
    this.ltvMeAboutus = ltvMeAboutus;
    this.ltvMeBattlerecord = ltvMeBattlerecord;
    this.ltvMeCollect = ltvMeCollect;
    this.ltvMeRemaincount = ltvMeRemaincount;
    this.ltvMeScanrecord = ltvMeScanrecord;
    this.ltvMeVip = ltvMeVip;
    this.tvMeCount = tvMeCount;
    this.tvMeId = tvMeId;
    this.tvMeNickname = tvMeNickname;
    this.tvMeTeacher = tvMeTeacher;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a pass that reassigns all the
   * click handlers.
   */
  public abstract void setEventlistener(MeFragment.EventListener eventlistener);

  public MeFragment.EventListener getEventlistener() {
    return mEventlistener;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentMeBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and no attach, the caller must add the returned root view itself.
    return (FragmentMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(View view, Object component) {
    // Wraps a view tree already inflated from fragment_me instead of creating new views.
    return (FragmentMeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_me);
  }
}
