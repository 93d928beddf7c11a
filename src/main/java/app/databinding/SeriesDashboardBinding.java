/*
 * Binds a series dashboard layout with a recycler, a shimmer container and a LinearLayout that
 * holds three copies of the same shimmer row layout. mapBindings fills seven slots: slot 0 is the
 * root ConstraintLayout, slot 1 the LinearLayout, slots 2 to 4 the three row bindings, and slots 5
 * and 6 the views found by id. Each row is a contained binding, so invalidateAll, executeBindings
 * and hasPendingBindings pass to all three in a fixed order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

import app.masterclass.databinding.ShimmerRowBinding;

public class SeriesDashboardBinding extends ShimmerRecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // All three includes sit inside the view in slot 1 and use the same layout; they are bound
        // to slots 2, 3 and 4 in that order.
        includes.setIncludes(1,
                new String[]{"shimmer_row_series_dashboard", "shimmer_row_series_dashboard", "shimmer_row_series_dashboard"},
                new int[]{2, 3, 4},
                new int[]{R.layout.shimmer_row_series_dashboard, R.layout.shimmer_row_series_dashboard, R.layout.shimmer_row_series_dashboard});
        viewIdMap = new SparseIntArray();
        // These ids are read from the tb_super R class, while the row layout above uses the
        // imported R class.
        viewIdMap.put(com.dornerio.tbapp.tb_super.R.id.recycler, 5);
        viewIdMap.put(com.dornerio.tbapp.tb_super.R.id.shimmer_upcoming, 6);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout sectionLayout;
    @NonNull
    private final ShimmerRowBinding firstRow;
    @NonNull
    private final ShimmerRowBinding secondRow;
    @NonNull
    private final ShimmerRowBinding thirdRow;

    public SeriesDashboardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private SeriesDashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 5 and 6 go to the base; the root, the section layout and the three rows are
        // kept here as private fields.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionLayout = (LinearLayout) bindings[1];
        this.sectionLayout.setTag(null);
        this.firstRow = (ShimmerRowBinding) bindings[2];
        // Registering each row as contained lets the row's own rebind requests run through this
        // binding.
        setContainedBinding(firstRow);
        this.secondRow = (ShimmerRowBinding) bindings[3];
        setContainedBinding(secondRow);
        this.thirdRow = (ShimmerRowBinding) bindings[4];
        setContainedBinding(thirdRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared first, then each row runs its pending bindings, from first to third.
        executeBindingsOn(firstRow);
        executeBindingsOn(secondRow);
        executeBindingsOn(thirdRow);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any row with pending work makes the whole binding pending, even when this binding's own
        // flags are zero.
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Each row is invalidated as well, so one requestRebind refreshes the whole tree.
        firstRow.invalidateAll();
        secondRow.invalidateAll();
        thirdRow.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
