/*
 * Binds view_item_airole, holding the root RelativeLayout and the three id views in final fields.
 * Construction maps four slots by id, hands three of them to the base constructor, clears the
 * root's tag and marks the binding dirty. The obj variable is only stored and no expression reads
 * it. executeBindings therefore just clears mDirtyFlags, and the views are left as the caller sets
 * them.
 */
package com.xys.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;

import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;

public class ViewItemAiroleBindingImpl extends ViewItemAiroleBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the image, name and description views; slot 0 is the root found
        // through its tag.
        sViewsWithIds.put(R.id.iv_item_img, 1);
        sViewsWithIds.put(R.id.iv_item_name, 2);
        sViewsWithIds.put(R.id.iv_item_desc, 3);
    }
    public final android.widget.RelativeLayout mboundView0;

    public ViewItemAiroleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewItemAiroleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The casts follow the base parameter order: bindings[3]
        // becomes ivItemDesc, [1] ivItemImg and [2] ivItemName.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.xys.assistant.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 keeps hasPendingBindings true until executeBindings clears the flags.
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
            setObj((AiRobot) variable);
        }
        else {
            // Ids other than 2 are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(AiRobot Obj) {
        // Only stored; it sets no dirty bit and requests no rebind.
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
    /**
     * The all-ones start value is replaced with 0x2 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
