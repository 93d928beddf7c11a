/*
 * Binds a loader layout. A plain view, a RecyclerView and a shimmer container are passed to
 * ShimmerRecyclerBaseBinding, and the ConstraintLayout root at slot 0 is kept in a private field.
 * The binding has no variables; the constructor marks it dirty and executeBindings only clears
 * that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.tb_super.R;

public class ShimmerLoaderBinding extends ShimmerRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 2 and 3 are mapped by id. Slots 0 and 1, the root and the ShimmerFrameLayout,
        // are filled from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_fragment_loader, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ShimmerLoaderBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShimmerLoaderBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 2 (exam_fragment_loader) goes first as a View, then the RecyclerView, then slot 1
        // cast to ShimmerFrameLayout.
        super(_bindingComponent, _root, 0
                , (View) bindings[2], (RecyclerView) bindings[3], (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // shimmerLayout is declared in the base class; a null value there would make this call
        // throw NullPointerException.
        this.shimmerLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
