/*
 * Binds fragment_order and tracks only the root LinearLayout and a title string, with no view
 * expressions. The constructor maps the root into bindings[0], clears its tag, tags the root and
 * marks the binding dirty via invalidateAll. setTitle only stores the value, and executeBindings
 * just resets mDirtyFlags, so the title never reaches a view.
 */
package com.xys.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;

public class FragmentOrderBindingImpl extends FragmentOrderBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout mboundView0;

    public FragmentOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one slot, the root; both lookup tables are null because no
        // includes or id-only views exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FragmentOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are declared, so there are no observable registrations and onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 keeps hasPendingBindings true until executeBindings zeroes the flags.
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
        // 3 is the id of the "title" variable
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        // No dirty bit is set and no rebind is requested.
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
    /**
     * Starts with all bits set after the super call; the constructor's invalidateAll overwrites it
     * with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
