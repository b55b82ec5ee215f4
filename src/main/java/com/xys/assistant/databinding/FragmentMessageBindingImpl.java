/*
 * Binds fragment_message while tracking only its root LinearLayout and the title string. No view
 * uses an expression, so nothing on screen ever changes. The constructor maps the root, clears its
 * tag, tags the root and calls invalidateAll. After that, setTitle only stores the string and
 * executeBindings only clears mDirtyFlags.
 */
package com.xys.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout mboundView0;

    public FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 makes mapBindings fill just bindings[0] with the root; no included layouts
        // or id-only views are mapped, hence the two null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so onFieldChange always
        // returns false.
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
                // 0x2 is the only bit this class sets; while it is set, hasPendingBindings reports
                // true until executeBindings clears it.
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
            // Any id other than 3 returns false, so the caller can tell the variable was not
            // accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        // Sets no dirty bit and requests no rebind.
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
     * The all-ones initializer runs after the super call, and the constructor's invalidateAll then
     * replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
