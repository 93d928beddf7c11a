/*
 * Binds a layout made of a constraint root and one linear body, with no variables and no observed
 * fields. The public constructor has mapBindings collect the two views and hands them to the
 * private constructor, which keeps them and marks the binding dirty. After that the dirty flag is
 * the only changing state. invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, each under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ContainerBinding extends IncludeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout bodyLayout;
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work until its first
     * executeBindings runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are filled: index 0 is the root constraint layout and index 1 is the body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
