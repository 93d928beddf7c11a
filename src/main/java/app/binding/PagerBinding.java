/*
 * Wraps a layout whose ConstraintLayout root holds a RecyclerView pager and a LinearLayout of
 * circle indicators, and hands both to ListBaseBinding2. That base names its LinearLayout field
 * rootLayout, so the actual root is kept separately in rootLayout3. No data is bound, and the
 * dirty flag only marks a rebind that has not run yet.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class PagerBinding extends ListBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // pager fills slot 1 and circle_indicator_ll slot 2, with slot 0 for the root.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.circle_indicator_ll, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout3;

    private long mDirtyFlags = -1L;

    public PagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // circle_indicator_ll (slot 2) becomes the base's rootLayout and pager (slot 1) its
        // recyclerView. So rootLayout, as callers see it, is the indicator row, not this layout's
        // root.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag links this binding to the root.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from the constructor's invalidateAll until executeBindings clears it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
