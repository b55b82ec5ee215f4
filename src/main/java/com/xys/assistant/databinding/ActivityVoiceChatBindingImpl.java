/*
 * Concrete binding for activity_voice_chat. mapBindings fills a nine-slot array, with slot 0 for
 * the root RelativeLayout and slots 1 to 8 for the views registered by id in sViewsWithIds. The
 * constructor passes those views to the parent in its parameter order. setTitle and setObj,
 * reached directly or through setVariable, only store their values: they neither set a dirty bit
 * nor request a rebind. executeBindings just clears the flags without touching any view.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.xys.assistant.R;

public class ActivityVoiceChatBindingImpl extends ActivityVoiceChatBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a layout id with its slot in the bindings array; these slot numbers must
        // match the indexes the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_chat_list, 1);
        sViewsWithIds.put(R.id.tv_chat_loading, 2);
        sViewsWithIds.put(R.id.rl_chat_speak, 3);
        sViewsWithIds.put(R.id.tv_chat_state, 4);
        sViewsWithIds.put(R.id.recognize_start_record, 5);
        sViewsWithIds.put(R.id.iv_chat_end, 6);
        sViewsWithIds.put(R.id.recognize_text_view, 7);
        sViewsWithIds.put(R.id.rotateloading, 8);
    }
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVoiceChatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the root slot plus the eight id entries above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityVoiceChatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ivChatEnd is the first view argument but is read from slot 6, because
        // iv_chat_end was put under 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ListView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.victor.loading.rotate.RotateLoading) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit invalidateAll raises here; hasPendingBindings stays true
                // until executeBindings zeroes the flags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids other than 3 and 2 fall through and return false; a value of the wrong type for
        // either id throws ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the id of the "title" variable, 2 the id of "obj"
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setObj((com.xys.assistant.bean.DatabindTestBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(com.xys.assistant.bean.DatabindTestBean Obj) {
        this.mObj = Obj;
    }

    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
