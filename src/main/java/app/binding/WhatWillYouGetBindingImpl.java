/*
 * Concrete WhatWillYouGetBinding. Construction maps a three-slot array (root FrameLayout at 0,
 * titleTv at 1, whatWillYouGetIv at 2), hands the two child views up, then tags the root and marks
 * all flags dirty. Setting the data variable, by setData or by setVariable with BR.data, stores
 * the value and sets bit 0x1 before asking for a rebind. executeBindings only clears the flags, so
 * the data value reaches no view from this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_what_will_you_get_parent: the views of WhatWillYouGetBinding found by id.
 */
public class WhatWillYouGetBindingImpl extends WhatWillYouGetBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        // These slot numbers must line up with the array size 3 passed to mapBindings and with the
        // indices cast in the private constructor.
        sViewsWithIds.put(R.id.whatWillYouGetIv, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public WhatWillYouGetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WhatWillYouGetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell the variable is not part of this layout.
        // For example, BR.data sets mData and returns true.
        if (app.BR.data == variableId) {
            setData(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable Object data) {
        this.mData = data;
        synchronized(this) {
            // OR keeps any other dirty bits; with one variable, bit 0x1 is the only one used.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}
