/*
 * Binds a layout whose only view is a ComposeView and that has no binding variables. The public
 * constructor asks ViewDataBinding.mapBindings for one slot, which is the root, and the private
 * constructor hands it to ComposeBinding. invalidateAll then sets dirtyFlags to 1 and requests a
 * rebind, and executeBindings only clears the flag because no view is bound.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeViewBinding extends ComposeBinding {

    private static final IncludedLayouts BINDING_DEFAULT = null;

    private static final SparseIntArray BINDING_IDS = null;

    /**
     * Starts at -1 so that hasPendingBindings reports work before the first pass. invalidateAll
     * sets it to 1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public ComposeViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, BINDING_DEFAULT, BINDING_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int var2) {
        // Returns false for every field id, so no observable change ever triggers a rebind from
        // here.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use to write
        // it, so a change made on another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }


    private ComposeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[0]);
        // Clears the tag on the inherited composeView. setRootTag then tags the root with this
        // binding so the binding can be found from the view.
        this.composeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
