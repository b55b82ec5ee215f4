/*
 * Fills the three view fields of the dialog item from the library's view mapping and keeps one
 * dirty flag word. The constructor maps views, tags the root, then calls invalidateAll, which sets
 * the flag and requests a rebind. executeBindings only clears the flag and writes no view.
 * setVariable and setObj store the AiRobot without marking anything dirty, so storing one changes
 * nothing on screen by itself.
 */
package com.xys.assistant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.xys.assistant.R;

public class ViewItemDialogAiroleBindingImpl extends ViewItemDialogAiroleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids become slots 1 to 3; slot 0 is the root RelativeLayout, hence the four slots
        // requested in the first constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_img, 1);
        sViewsWithIds.put(R.id.iv_item_name, 2);
        sViewsWithIds.put(R.id.iv_item_selected, 3);
    }
    public final android.widget.RelativeLayout mboundView0;

    public ViewItemDialogAiroleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewItemDialogAiroleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the round image, name text and marker are taken from slots 1, 2
        // and 3 in that order.
        super(bindingComponent, root, 0
            , (com.xys.assistant.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class sets; any nonzero value makes
                // hasPendingBindings report work until executeBindings resets it to 0.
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
        // Only variable id 2 is accepted; other ids return false, and a value that is not an
        // AiRobot fails the cast.
        if (2 == variableId) {
            setObj((com.xys.assistant.bean.AiRobot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(com.xys.assistant.bean.AiRobot Obj) {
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
