/*
 * Holds typed references to the three named text views of the test item layout (title, phone and
 * isphone) plus the DatabindTestBean bound to it. Objects come only from the static inflate and
 * bind methods, which pass the layout resource to the data binding library and cast its result. A
 * concrete subclass supplies the views through the constructor and decides in setObj how a new
 * bean reaches them. The non-deprecated overloads add the default binding component and forward.
 */
package com.xys.assistant.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.bean.DatabindTestBean;

public abstract class ViewItemTestdatabindBinding extends ViewDataBinding {
  public final TextView isphone;

  public final TextView phone;

  public final TextView title;

  /**
   * Bean last given to setObj; getObj returns it, and it is null before the first set.
   */
  public DatabindTestBean mObj;

  public ViewItemTestdatabindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView isphone, TextView phone, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isphone = isphone;
    this.phone = phone;
    this.title = title;
  }

  public abstract void setObj(DatabindTestBean obj);

  public DatabindTestBean getObj() {
    return mObj;
  }

  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewItemTestdatabindBinding>inflateInternal(inflater, R.layout.view_item_testdatabind, root, attachToRoot, component);
  }

  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static ViewItemTestdatabindBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view into a container itself.
    return ViewDataBinding.<ViewItemTestdatabindBinding>inflateInternal(inflater, R.layout.view_item_testdatabind, null, false, component);
  }

  public static ViewItemTestdatabindBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewItemTestdatabindBinding bind(View view, Object component) {
    // The layout id passed here must match the view's layout for the cast to this type to hold.
    return (ViewItemTestdatabindBinding)bind(component, view, R.layout.view_item_testdatabind);
  }
}
