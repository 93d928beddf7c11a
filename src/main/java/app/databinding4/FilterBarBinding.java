/*
 * Binds a filter screen layout with a ConstraintLayout root to the FilterChipsBinding fields, and
 * binds no variables. The public constructor has mapBindings gather the root and seven id'd views
 * into an 8-slot array. The private constructor casts those slots into the base fields. One dirty
 * flag, guarded by the instance lock, is set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class FilterBarBinding extends FilterChipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.include_loading, 1);
        sViewIds.put(R.id.empty_state_no_data, 2);
        sViewIds.put(R.id.filter_group, 3);
        sViewIds.put(R.id.filter_tv, 4);
        sViewIds.put(R.id.filter_chip_group_container, 5);
        sViewIds.put(R.id.filter_chip_group, 6);
        sViewIds.put(R.id.individual_pyp_RV, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public FilterBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private FilterBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the casts must stay in step
        // with it. For example, the chip group from slot 6 is the second view, and the
        // RecyclerView from slot 7 is the last.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (HorizontalScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and asks for a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }
    /**
     * The -1 default is overwritten with 1 by invalidateAll in the constructor. Only zero means no
     * rebind is pending.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so every change notice is ignored and no rebind is
        // requested.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id by returning true, without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
