/*
 * Binds a layout made of a single root ComposeView and exposes it through ComposeBinding.
 * mapBindings fills a one-slot array from the root's binding tag. The private constructor casts
 * that slot, clears the tag, stores this binding on the root and calls invalidateAll to schedule
 * the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeFrameBinding extends ComposeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because the only bound view is the root, which mapBindings finds by its tag rather than
     * by an id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ComposeFrameBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Any nonzero value means a rebind is pending; invalidateAll sets 1 and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1;

    private ComposeFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ComposeView) bindings[0]
        );
        this.composeView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
