/*
 * Keeps an EditText and the title TextView in two-way step with obj.name, an
 * ObservableField<String> on the bound DatabindTestBean. setObj marks bit 0x4 and requests a
 * rebind. executeBindings then reads obj.name and registers it as local field 0, so later set
 * calls reach onFieldChange and mark bit 0x1; it writes the value into both views. Text typed into
 * the EditText flows back through mboundView2androidTextAttrChanged into obj.name. Bit 0x8 is the
 * full-refresh flag and is the only bit that installs the text watcher.
 */
package com.xys.assistant.databinding;

import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.xys.assistant.R;
import com.xys.assistant.bean.DatabindTestBean;

public class FragmentTestBindingImpl extends FragmentTestBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the ListView into slot 3 by id; slots 0 to 2 hold the root, title and EditText.
        sViewsWithIds.put(R.id.lv_home_test, 3);
    }
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText mboundView2;

    public FragmentTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the title TextView, the EditText and the ListView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for observing obj.name.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 drives a full pass: its own test installs the watcher, and since 0x8 is part
                // of mask 0xd, both texts are set too.
                mDirtyFlags = 0x8L;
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
        // 2 is the id of the "obj" variable, 3 the id of "title"
        if (2 == variableId) {
            // The cast throws ClassCastException if the value is not a DatabindTestBean.
            setObj((DatabindTestBean) variable);
        }
        else if (3 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(DatabindTestBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x4 records that obj was replaced and falls inside mask 0xd tested in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        // Signals a change to property id 2 (obj) to any listeners, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        // Only stored: no dirty bit is set and no rebind follows.
        this.mTitle = Title;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the field registered by updateRegistration(0, objName) in
                // executeBindings.
                return onChangeObjName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjName(android.databinding.ObservableField<java.lang.String> ObjName, int fieldId) {
        // 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks that the name's value changed; returning true asks for a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id is ignored and causes no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so changes made during this pass set fresh
        // bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> objName = null;
        java.lang.String objNameGet = null;
        com.xys.assistant.bean.DatabindTestBean obj = mObj;

        // 0xd = 0x1 (name changed) | 0x4 (obj replaced) | 0x8 (full refresh). After setObj the
        // flags are 0x4, and 0x4 & 0xd = 0x4, so the name is read and both texts are reset.
        if ((dirtyFlags & 0xdL) != 0) {
                // read obj != null ? obj.name : null
                if (obj != null) {
                        objName = obj.name;
                }
                // Re-registers slot 0 on each such pass so observation follows the current
                // obj.name; passing null when obj or name is null drops the old registration.
                updateRegistration(0, objName);

                if (objName != null) {
                    // read obj.name.get()
                    objNameGet = objName.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When obj or its name is null, objNameGet stays null and that null is written to both
            // views.
            TextViewBindingAdapter.setText(this.mboundView2, objNameGet);
            TextViewBindingAdapter.setText(this.title, objNameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full refresh; the three nulls add no before, on or after text
            // callbacks beyond the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // writes the edited text back into obj.name
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener(){

        @Override
        public void onChange() {
            // A null obj or name drops the edit. Otherwise set() reaches onChangeObjName, which
            // marks 0x1 and rebinds both views with the new text.
            String data = TextViewBindingAdapter.getTextString(mboundView2);
            DatabindTestBean obj = mObj;
                if (obj != null){
                    ObservableField<String> name = obj.name;
                    if (name != null){
                         name.set(data);
                     }
                }
        }
    };
}
