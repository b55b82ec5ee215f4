/*
 * Typed binding for the activity_voice_chat layout, giving final fields for eight views of the
 * chat screen and slots for two variables, a DatabindTestBean and a title string. The subclass
 * constructor supplies the views and implements the abstract setters, while the getters just read
 * mObj and mTitle back. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_voice_chat. When
 * none is given, they fall back to DataBindingUtil's default component.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.victor.loading.rotate.RotateLoading;
import com.xys.assistant.R;
import com.xys.assistant.bean.DatabindTestBean;

public abstract class ActivityVoiceChatBinding extends ViewDataBinding {
    /**
     * Variable set through setObj; it is null until assigned and is returned unchanged by getObj.
     */
    public DatabindTestBean mObj;
    /**
     * Title variable read back by getTitle; it is null until setTitle is called.
     */
    public String mTitle;
    public final ImageView ivChatEnd;
    public final ListView lvChatList;
    public final Button recognizeStartRecord;
    public final TextView recognizeTextView;
    public final RelativeLayout rlChatSpeak;
    /**
     * Spinner view from the com.victor.loading library, taken from slot 8 of the subclass's
     * binding array.
     */
    public final RotateLoading rotateloading;
    public final TextView tvChatLoading;
    public final TextView tvChatState;

    /**
     * The views arrive in this parameter order, not in layout order; the subclass picks its array
     * slots to match this order.
     */
    public ActivityVoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivChatEnd, ListView lvChatList, Button recognizeStartRecord
        , TextView recognizeTextView, RelativeLayout rlChatSpeak, RotateLoading rotateloading
        , TextView tvChatLoading, TextView tvChatState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChatEnd = ivChatEnd;
        this.lvChatList = lvChatList;
        this.recognizeStartRecord = recognizeStartRecord;
        this.recognizeTextView = recognizeTextView;
        this.rlChatSpeak = rlChatSpeak;
        this.rotateloading = rotateloading;
        this.tvChatLoading = tvChatLoading;
        this.tvChatState = tvChatState;
    }
    public abstract void setObj(DatabindTestBean Obj);

    public DatabindTestBean getObj() {
        return mObj;
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityVoiceChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceChatBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityVoiceChatBinding>inflateInternal(inflater, R.layout.activity_voice_chat, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityVoiceChatBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false, so the returned root is not attached anywhere.
        return ViewDataBinding.<ActivityVoiceChatBinding>inflateInternal(inflater, R.layout.activity_voice_chat, null, false, component);
    }

    public static ActivityVoiceChatBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceChatBinding bind(View view, Object component) {
        return (ActivityVoiceChatBinding)bind(component, view, R.layout.activity_voice_chat);
    }
}
