/*
 * Binds a layout whose only mapped view is its root FrameLayout. mapBindings fills a one-slot
 * array, slot 0 becomes container, and the constructor marks the binding dirty so that one rebind
 * is scheduled. With no variables or observed fields, executeBindings only resets mDirtyFlags.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ScholarshipFrameBindingImpl extends ScholarshipFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, because slot 0, the root, is the only view that is bound.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ScholarshipFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 1 matches the single root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ScholarshipFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // container is the root itself, so this clears the root's plain tag.
        this.container.setTag(null);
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
    /**
     * Nonzero means a rebind is pending; invalidateAll writes 1 and executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
