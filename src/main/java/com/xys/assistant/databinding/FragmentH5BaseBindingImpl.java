/*
 * Concrete binding for fragment_h5_base in which the root SwipeRefreshLayout is itself a bound
 * view, so there is no separate mboundView0 field. mapBindings returns two slots: the root in slot
 * 0 and the BridgeWebView, found by its webView id, in slot 1. setTitle stores the title variable
 * but raises no dirty bit, and executeBindings only clears the flags.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.xys.assistant.R;

public class FragmentH5BaseBindingImpl extends FragmentH5BaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }

    public FragmentH5BaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentH5BaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (com.github.lzyzsd.jsbridge.BridgeWebView) bindings[1]
            );
        // Resets the root's tag through the sr1 field, since slot 0 is that same view; setRootTag
        // then attaches this binding to the root.
        this.sr1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit here; any non-zero value makes hasPendingBindings
                // return true.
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
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        // Only stores the value; no rebind is scheduled.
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
