/*
 * Binds view_item_chat. It keeps the root LinearLayout in mboundView0 and passes the thirteen id
 * views to the base constructor. No variable or observable is read by an expression. setObj only
 * stores its value, and executeBindings just clears mDirtyFlags. The constructor maps fourteen
 * slots, clears the root's tag, tags the root and calls invalidateAll.
 */
package com.xys.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;

import com.xys.assistant.R;
import com.xys.assistant.bean.ChatItem;

public class ViewItemChatBindingImpl extends ViewItemChatBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 hold the right-hand group and slots 8 to 13 the left-hand group; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.rl_item_right, 1);
        sViewsWithIds.put(R.id.iv_userhead_right, 2);
        sViewsWithIds.put(R.id.bubble_right, 3);
        sViewsWithIds.put(R.id.iv_voice_right, 4);
        sViewsWithIds.put(R.id.tv_length, 5);
        sViewsWithIds.put(R.id.msg_status_right, 6);
        sViewsWithIds.put(R.id.progress_bar_right, 7);
        sViewsWithIds.put(R.id.rl_item_left, 8);
        sViewsWithIds.put(R.id.iv_userhead_left, 9);
        sViewsWithIds.put(R.id.bubble_left, 10);
        sViewsWithIds.put(R.id.iv_voice_left, 11);
        sViewsWithIds.put(R.id.tv_length_left, 12);
        sViewsWithIds.put(R.id.progress_bar_left, 13);
    }
    public final android.widget.LinearLayout mboundView0;

    public ViewItemChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ViewItemChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast is ordered to match the base constructor's parameters; for example, bubbleLeft
        // is taken from bindings[10] and bubbleRight from bindings[3]. An index pointing at a view
        // of the same type would swap the views without any exception.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.xys.assistant.view.CircleImageView) bindings[9]
            , (com.xys.assistant.view.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 keeps hasPendingBindings true until executeBindings resets the flags.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 2 is the id of the "obj" variable
        if (2 == variableId) {
            setObj((ChatItem) variable);
        }
        else {
            // Any id other than 2 is declined with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(ChatItem Obj) {
        // Only stored; it sets no dirty bit and requests no rebind.
        this.mObj = Obj;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initializer is replaced with 0x2 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
