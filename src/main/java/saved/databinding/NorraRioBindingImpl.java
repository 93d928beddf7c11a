/*
 * Binds a layout that includes custom_snackbar_undo. mapBindings builds the included binding in
 * slot 1 and places the views in slots 2 to 5, and the private constructor passes them to
 * NorraRioBinding. Dirty state uses two bits: 1 for a reported snackbar change and 2 for a full
 * invalidation. Invalidating, executing and checking for pending work each pass on to the included
 * snackbar binding as well.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.saved_module.R;
import saved.BindingVariables;

public class NorraRioBindingImpl extends NorraRioBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // The 6 is the slot count; setIncludes says the root (slot 0) contains one include of
        // custom_snackbar_undo, whose binding goes to slot 1.
        ViewDataBinding.IncludedLayouts iVar = new ViewDataBinding.IncludedLayouts(6);
        includes = iVar;
        iVar.setIncludes(0, new String[]{"custom_snackbar_undo"}, new int[]{1}, new int[]{R.layout.custom_snackbar_undo});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // The view ids start at slot 2, after the include's slot 1, so no view overwrites the
        // included binding.
        sparseIntArray.put(R.id.searched_term, 2);
        sparseIntArray.put(R.id.fragment_saved_questions_list_rv, 3);
        sparseIntArray.put(R.id.saved_question_filter, 4);
        sparseIntArray.put(R.id.progress_bar_ll, 5);
    }

    public NorraRioBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
    }

    private boolean onChangeCustomSnackbar(CustomSnackbarUndoBinding customSnackbarUndoBinding, int i) {
        // Only a change reported for BindingVariables.variable sets bit 1 and returns true; any
        // other id returns false, so no rebind is requested.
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
        // Field slot 0 is the only one, which matches the count of 1 passed to the superclass
        // constructor; the object in that slot is cast to the snackbar binding.
        if (i != 0) {
            return false;
        }
        return onChangeCustomSnackbar((CustomSnackbarUndoBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the snackbar's bindings run, so a change reported
            // during that run sets a new bit instead of being wiped.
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
        // With no bits of its own set, pending work in the included snackbar still counts, so a
        // caller sees the state of both bindings.
        return this.customSnackbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone, replacing the construction value -1, then invalidates the snackbar
            // so both redo their bindings on the next rebind.
            this.mDirtyFlags = 2L;
        }
        this.customSnackbar.invalidateAll();
        requestRebind();
    }

    private NorraRioBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 1 is the observable field count; slot 1 holds the included binding and slots 2 to 5 hold
        // the views.
        super(bindingComponent, view, 1, (RecyclerView) objArr[3], (LinearLayout) objArr[5], (CustomSnackbarUndoBinding) objArr[1], (MaterialButton) objArr[4], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Registers the snackbar as contained in this binding before the first invalidateAll
        // reaches it.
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
