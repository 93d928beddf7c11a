/*
 * Binds a layout made of a constraint layout around one recycler view. mapBindings fills a
 * two-slot array: slot 0 is the root and slot 1 the list, and the list is passed to
 * AbstractRecyclerListBinding. The binding holds no variables. invalidateAll marks it dirty and
 * requests a rebind, and executeBindings just clears the mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class CuttingEdgeTechBinding extends AbstractRecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cutting_edge_tech_rv, 1);
    }

    /**
     * The value -1L sets every bit, so hasPendingBindings returns true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CuttingEdgeTechBinding(final DataBindingComponent dataBindingComponent, final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CuttingEdgeTechBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] array) {
        super(dataBindingComponent, root, 0, (RecyclerView) array[1]);
        this.rootLayout = (ConstraintLayout) array[0];
        // Order matters here. The layout tag that mapBindings read is cleared from the root, then
        // setRootTag attaches this binding to the root view. invalidateAll comes last, so the
        // rebind is requested only after every field is set.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
