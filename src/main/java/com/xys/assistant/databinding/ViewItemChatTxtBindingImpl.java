/*
 * Fills the six view fields of the chat text row from the library's view mapping and tracks
 * pending work with one dirty flag word. Construction maps the views, then invalidateAll marks the
 * binding dirty and requests a rebind; executeBindings later only clears the flag. setObj and
 * setVariable just store the chat item, and no step here writes it into a view, so storing an item
 * changes nothing on screen by itself.
 */
package com.xys.assistant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.xys.assistant.R;

public class ViewItemChatTxtBindingImpl extends ViewItemChatTxtBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
        // is why seven slots are requested in the first constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_item_right, 1);
        sViewsWithIds.put(R.id.view_point_right, 2);
        sViewsWithIds.put(R.id.tv_txt_right, 3);
        sViewsWithIds.put(R.id.rl_item_left, 4);
        sViewsWithIds.put(R.id.view_point_left, 5);
        sViewsWithIds.put(R.id.tv_txt_left, 6);
    }
    public final android.widget.LinearLayout mboundView0;

    public ViewItemChatTxtBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewItemChatTxtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table, e.g. rl_item_left was put at 4, so bindings[4] becomes
        // rlItemLeft; zero observed fields are passed because nothing here is watched for changes.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag set here; any nonzero value makes hasPendingBindings
                // report work until executeBindings resets it to 0.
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
        // Variable id 2 is the only one this layout accepts; any other id returns false and leaves
        // mObj untouched, and a value of another type fails the cast.
        if (2 == variableId) {
            setObj((com.xys.assistant.bean.ChatItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(com.xys.assistant.bean.ChatItem Obj) {
        this.mObj = Obj;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
