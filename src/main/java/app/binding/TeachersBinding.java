/*
 * Binds a layout made of a constraint layout around the teachers recycler view. mapBindings fills
 * a two-slot array: slot 0 is the root and slot 1 the list, and the list is passed to
 * AbstractRecyclerBinding. The binding has no variables. invalidateAll sets the dirty flag and
 * requests a rebind, and executeBindings answers by clearing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class TeachersBinding extends AbstractRecyclerBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teachers_rv, 1);
    }

    /**
     * The value -1L marks everything dirty, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public TeachersBinding(DataBindingComponent dataBindingComponent, View root) {
        // The count 2 sets the array size: one slot for the root and one for the single mapped id.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TeachersBinding(DataBindingComponent dataBindingComponent, View root, Object[] array) {
        super(dataBindingComponent, root, 0
                , (RecyclerView) array[1]
        );
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores no value.
        boolean variableSet = true;
            return variableSet;
    }
}
