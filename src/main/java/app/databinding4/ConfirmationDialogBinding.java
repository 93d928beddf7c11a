/*
 * Binds the confirmation dialog layout to ConfirmationDialogBaseBinding: a ConstraintLayout root
 * holding a title TextView and proceed and cancel MaterialButtons. mapBindings fills four slots,
 * and the private constructor casts them into the base fields. mDirtyFlags, kept under the
 * binding's monitor, is the only state and just records whether a rebind is pending.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class ConfirmationDialogBinding extends ConfirmationDialogBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slots are title_tv at 1, proceed_mb at 2 and cancel_mb at 3, with the root at slot
        // 0, hence four slots in the mapBindings call.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.proceed_mb, 2);
        sViewsWithIds.put(R.id.cancel_mb, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public ConfirmationDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so a field change returns false and marks nothing dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private ConfirmationDialogBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so cancel takes slot 3, proceed slot 2
        // and title slot 1. A local field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and argument and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
