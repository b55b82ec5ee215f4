/*
 * Concrete binding for activity_main that maps the inflated views into a two-slot array and hands
 * them to the abstract parent. Slot 0 holds the root LinearLayout and slot 1 the view registered
 * under tfx_main_page. The layout declares no variables, so the dirty flags only record and clear
 * one invalidation bit, and executeBindings writes nothing to any view.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.xys.assistant.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tfx_main_page, 1);
    }
    public final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root slot plus the single id entry in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.xys.assistant.view.ToggleBottomFragmentView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; setting it keeps hasPendingBindings
                // true until executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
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
        // No variable id is checked here, so every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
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
