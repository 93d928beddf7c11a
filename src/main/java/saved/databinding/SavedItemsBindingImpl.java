/*
 * Binds a saved items layout that includes custom_snackbar_undo. mapBindings fills seven slots:
 * the root at 0, the empty state view at 1, the included snackbar binding at 2 and the other views
 * at 3 to 6. The private constructor casts these into SavedItemsBinding and starts the first
 * rebind. Dirty bit 1 records a snackbar change and bit 2 a full invalidation, and invalidateAll,
 * executeBindings and hasPendingBindings each also act on the snackbar binding.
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

public class SavedItemsBindingImpl extends SavedItemsBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts iVar = new ViewDataBinding.IncludedLayouts(7);
        includes = iVar;
        // Slot 2 is reserved for the included binding, so the view ids skip it: emptyState takes 1
        // and the rest take 3 to 6.
        iVar.setIncludes(0, new String[]{"custom_snackbar_undo"}, new int[]{2}, new int[]{R.layout.custom_snackbar_undo});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.emptyState, 1);
        sparseIntArray.put(R.id.searched_term, 3);
        sparseIntArray.put(R.id.savedItemsRv, 4);
        sparseIntArray.put(R.id.savedItemFilter, 5);
        sparseIntArray.put(R.id.progress_bar_ll, 6);
    }

    public SavedItemsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 7 is one more than the highest slot, 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    private boolean onChangeCustomSnackbar(CustomSnackbarUndoBinding customSnackbarUndoBinding, int i) {
        // Only BindingVariables.variable sets bit 1 and asks for a rebind; other ids are ignored
        // with false.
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
        // Only field slot 0 exists, holding the snackbar binding; any other id returns false.
        if (i != 0) {
            return false;
        }
        return onChangeCustomSnackbar((CustomSnackbarUndoBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared first, then the snackbar runs its own pending bindings.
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
        // Pending work in the included snackbar counts as pending here as well.
        return this.customSnackbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full rebind, and the snackbar is invalidated too so that it
            // rebinds alongside this binding.
            this.mDirtyFlags = 2L;
        }
        this.customSnackbar.invalidateAll();
        requestRebind();
    }

    private SavedItemsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The slots are passed as 1, 6, 2, 5, 4, 3 to match SavedItemsBinding's parameters: empty
        // state, progress bar, snackbar, filter button, list, searched term.
        super(bindingComponent, view, 1, (View) objArr[1], (LinearLayout) objArr[6], (CustomSnackbarUndoBinding) objArr[2], (MaterialButton) objArr[5], (RecyclerView) objArr[4], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Links the snackbar binding to this one as its container before invalidateAll reaches it.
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
