/*
 * Binds a saved subjects layout that includes custom_snackbar_undo. mapBindings fills four slots,
 * and the private constructor passes the empty state view, the list and the snackbar binding to
 * SavedSubjectsBinding. Dirty bit 1 marks a reported snackbar change and bit 2 a full
 * invalidation. Invalidating, executing and checking for pending work each reach into the included
 * snackbar binding.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.saved_module.R;
import saved.BindingVariables;

public class SavedSubjectsBindingImpl extends SavedSubjectsBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Four slots: root 0, empty state 1, included snackbar binding 2, list 3.
        ViewDataBinding.IncludedLayouts iVar = new ViewDataBinding.IncludedLayouts(4);
        includes = iVar;
        iVar.setIncludes(0, new String[]{"custom_snackbar_undo"}, new int[]{2}, new int[]{R.layout.custom_snackbar_undo});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.emptyState, 1);
        // The list takes slot 3 because the include has already claimed slot 2.
        sparseIntArray.put(R.id.savedListSubjectRv, 3);
    }

    public SavedSubjectsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    private boolean onChangeCustomSnackbar(CustomSnackbarUndoBinding customSnackbarUndoBinding, int i) {
        // Only a change for BindingVariables.variable sets bit 1 and returns true; other ids leave
        // the flags unchanged.
        if (i == BindingVariables.variable) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The single field slot, 0, holds the snackbar binding, matching the count of 1 passed to
        // the superclass.
        if (i != 0) {
            return false;
        }
        return onChangeCustomSnackbar((CustomSnackbarUndoBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the snackbar's pending bindings run.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.customSnackbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reaching this line means no bits of its own are set, so the result depends on the
        // snackbar alone.
        return this.customSnackbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and invalidates the snackbar too, then requests one rebind that covers
            // both.
            this.mDirtyFlags = 2L;
        }
        this.customSnackbar.invalidateAll();
        requestRebind();
    }

    private SavedSubjectsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots 1, 3 and 2 map to empty state, list and snackbar binding, in the superclass's
        // parameter order.
        super(bindingComponent, view, 1, (View) objArr[1], (RecyclerView) objArr[3], (CustomSnackbarUndoBinding) objArr[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the snackbar binding before the first invalidation.
        setContainedBinding(this.customSnackbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
