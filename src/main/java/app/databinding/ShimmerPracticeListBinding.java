/*
 * Binds a ConstraintLayout-rooted layout holding a ShimmerFrameLayout with an included layout, an
 * empty-state view, a loader view and a RecyclerView, and gives them to
 * ShimmerRecyclerListBinding. Its flow matches a parent that contains the included binding
 * loaderItem: invalidation and execution are pushed down to it, and pending work is checked in
 * both. Changes reported by the child under local field 0 set dirty bit 1, while invalidateAll
 * writes bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.tb_super.R;

import app.BindingVariables;

public class ShimmerPracticeListBinding extends ShimmerRecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1's view includes shimmer_super_purchased_practice; the included layout's binding
        // lands in slot 4, which the constructor casts to loaderItem.
        sIncludes.setIncludes(1, new String[]{"shimmer_super_purchased_practice"}, new int[]{4}, new int[]{R.layout.shimmer_super_purchased_practice});
        sViewsWithIds = new SparseIntArray();
        // Id slots line up with the superclass parameters: empty_view in slot 3 becomes firstView
        // and emptyView, include_loader in 2 becomes secondView, and parentRecyclerView in 5
        // becomes recyclerView.
        sViewsWithIds.put(R.id.include_loader, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.parentRecyclerView, 5);
    }

    public ShimmerPracticeListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    private ShimmerPracticeListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (View) bindings[3]
                , (View) bindings[2]
                , (CalmeTecBaseBinding) bindings[4]
                , (RecyclerView) bindings[5]
                , (ShimmerFrameLayout) bindings[1]
        );
        // Links loaderItem to this binding so its rebind requests are routed here.
        setContainedBinding(this.loaderItem);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Clearing this binding's flags first, then executing the child, brings both up to date in
        // one pass.
        ViewDataBinding.executeBindingsOn(loaderItem);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only after the synchronized block ends, so this lock is not held
        // while the child takes its own.
        if (this.loaderItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 2; a later included change then ORs in 1, giving 3.
            this.mDirtyFlags = 2;
        }
        this.loaderItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedChanged((CalmeTecBaseBinding) observable, fieldId);
        }
        return false;
    }

    // Marks the included loader layout as dirty when it reports a change
    private boolean onIncludedChanged(CalmeTecBaseBinding include, int fieldId) {
        // Any other field id returns false, which leaves the flags unchanged and requests no
        // rebind.
        if (fieldId == BindingVariables.includedChanged) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
