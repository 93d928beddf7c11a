/*
 * Concrete data binding for a layout whose ConstraintLayout root holds one id'd RecyclerView,
 * exposed through BaseRecyclerBinding as recyclerView. mapBindings fills two slots, the root at 0
 * and the list at 1 through supergroup_targets_RV. The private constructor casts them, clears the
 * root tag, ties the root to this binding and requests a first pass. Without variables or observed
 * fields, a pass only zeroes dirtyFlags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class SupergroupTargetsBinding extends BaseRecyclerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.supergroup_targets_RV, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding is pending from construction; invalidateAll then sets 1 and
     * executeBindings 0.
     */
    private long dirtyFlags = -1;

    public SupergroupTargetsBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as due; requestRebind then schedules executeBindings
            // rather than running it on the spot.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private SupergroupTargetsBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
