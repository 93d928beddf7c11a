/*
 * Binds a layout made of a single RecyclerView root. mapBindings fills one slot, and the
 * constructor passes it up as list, clears its tag and schedules one rebind. Nothing is bound to
 * data, so executeBindings only clears mDirtyFlags, which hasPendingBindings reads under the same
 * lock.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ScholarshipListBindingImpl extends ScholarshipListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root is mapped without an id entry and no other view is bound.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ScholarshipListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ScholarshipListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // list is the root view, so this clears the root's tag.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame lead to a single pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
    /**
     * Nonzero means a rebind is pending; it starts all-ones, invalidateAll writes 1 and
     * executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
