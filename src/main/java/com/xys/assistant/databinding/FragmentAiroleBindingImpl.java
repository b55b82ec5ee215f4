/*
 * Concrete binding for fragment_airole, where mapBindings yields two slots. Slot 0 holds the root
 * RelativeLayout and slot 1 the GridView found by gv_airole_role. setVariable accepts the title
 * and obj variables and stores them. No dirty bit is raised for either, and executeBindings writes
 * nothing to the views, so they only affect what getTitle and getObj return.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.xys.assistant.R;

public class FragmentAiroleBindingImpl extends FragmentAiroleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gv_airole_role, 1);
    }
    public final android.widget.RelativeLayout mboundView0;

    public FragmentAiroleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the root slot plus the single id entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentAiroleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation; it keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // Example: id 3 with a String sets mTitle and returns true, and id 2 sets mObj; any other
        // id returns false and stores nothing.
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
        // Only stores the value; no rebind is requested.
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
