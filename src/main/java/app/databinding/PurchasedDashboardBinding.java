/*
 * Binds a dashboard layout to ShimmerBaseBinding's views plus one included loader layout, which is
 * bound as EmptyBaseBinding2. mapBindings fills six slots: slot 0 is the root ConstraintLayout,
 * slot 1 is the shimmer layout that hosts the include, slot 4 is the include's binding, and slots
 * 2, 3 and 5 come from viewIdMap. The include is registered as a contained binding, so
 * invalidateAll, executeBindings and hasPendingBindings each pass down to it. Change reports from
 * the include arrive through onFieldChange as local field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

import app.binding.BindingVariables;

public class PurchasedDashboardBinding extends ShimmerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1, and its binding goes to slot 4; each array
        // holds one entry for this single include.
        includes.setIncludes(1,
                new String[]{"shimmer_super_purchased_dashboard"},
                new int[]{4},
                new int[]{R.layout.shimmer_super_purchased_dashboard});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.include_loader, 2);
        viewIdMap.put(R.id.empty_view, 3);
        viewIdMap.put(R.id.parentRecyclerView, 5);
    }

    private long dirtyFlags = -1L;

    public PurchasedDashboardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private PurchasedDashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which leaves room for the include as field 0. Slot 3
        // goes to firstDivider and slot 2 to secondDivider.
        super(bindingComponent, root, 1
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
                , (EmptyBaseBinding2) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.shimmerLayout.setTag(null);
        // Links the include to this binding so that the include's rebinds run through this one.
        setContainedBinding(loaderBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(loaderBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (0x2) marks a full invalidation and is kept apart from bit 0 (0x1), which
            // onIncludeChanged sets.
            dirtyFlags = 0x2L;
        }
        loaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0:
                return onIncludeChanged((EmptyBaseBinding2) variable, variableId);
        }
        return false;
    }

    // Marks the included loader layout as changed
    private boolean onIncludeChanged(EmptyBaseBinding2 Include, int variableId) {
        // Only a change to BindingVariables.variable counts: it sets bit 0, and returning true
        // tells the caller a rebind is needed. Any other id returns false and leaves dirtyFlags
        // alone.
        if (variableId == BindingVariables.variable) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
