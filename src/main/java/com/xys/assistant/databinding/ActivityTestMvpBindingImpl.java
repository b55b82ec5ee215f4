/*
 * Concrete binding for activity_test_mvp that copies the title variable into tvTestV1. setTitle,
 * or setVariable with id 3, stores the string and raises dirty bit 0x1, while invalidateAll raises
 * 0x2. executeBindings takes a snapshot of the flags and clears them under the lock, then calls
 * TextViewBindingAdapter.setText when either bit was set. The lock guards only mDirtyFlags; mTitle
 * is read outside it.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityTestMvpBindingImpl extends ActivityTestMvpBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, yet mapBindings still yields two slots, with the root in slot 0 and the
     * TextView in slot 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout mboundView0;

    public ActivityTestMvpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityTestMvpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTestV1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2, a bit apart from the title's 0x1, so a full invalidation alone still
                // passes the 0x3 test and refreshes the text.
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
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding that property 3 changed before a rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Example: flags of 0x1 after setTitle, or 0x2 after invalidateAll, both give a non-zero
        // result against 0x3; only 0 skips the text update.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTestV1, title);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
