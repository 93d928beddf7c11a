/*
 * Binds the saved items screen: a ConstraintLayout root with an included custom_snackbar_undo
 * layout, an empty state, a searched-term text, a RecyclerView, a filter button and a progress
 * row. mapBindings builds a seven-slot array whose slot 2 holds the nested
 * CustomSnackbarUndoBinding. The constructor links that child before the first invalidateAll.
 * Invalidation, pending checks and execution all pass through to snackbar. mDirtyFlags uses bit
 * 0x1 for a snackbar change and bit 0x2 for invalidateAll.
 */
package app.databinding5;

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

import app.valtara.DataBindingIds;
import saved.databinding.CustomSnackbarUndoBinding;

public class SavedItemsBindingImpl extends SavedItemsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        // The include is declared under the root (slot 0) and bound into slot 2 as its own binding
        // class, which is why slot 2 is missing from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"custom_snackbar_undo"},
            new int[] {2},
            new int[] {R.layout.custom_snackbar_undo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.R.id.emptyState, 1);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.searched_term, 3);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.savedItemsRv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.savedItemFilter, 5);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.progress_bar_ll, 6);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The child's pending work runs after this binding's own flags are cleared.
        executeBindingsOn(snackbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A clean parent still counts as pending while the included snackbar has unexecuted
        // bindings.
        if (snackbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        snackbar.invalidateAll();
        requestRebind();
    }

    public SavedItemsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SavedItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: observed field 0 belongs to snackbar, which
        // onFieldChange routes to onChangeSnackbar.
        super(bindingComponent, root, 1, (View) bindings[1], (LinearLayout) bindings[6], (CustomSnackbarUndoBinding) bindings[2]
            , (MaterialButton) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[3]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // Makes this binding the container of the snackbar binding, so the child's rebind requests
        // go through this one.
        setContainedBinding(snackbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSnackbar(((CustomSnackbarUndoBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSnackbar(CustomSnackbarUndoBinding Snackbar, int fieldId) {
        // Only the snackbarUndo property counts. For example, after invalidateAll the flags are 2,
        // this line makes them 3, and executeBindings returns them to 0.
        if (fieldId == DataBindingIds.snackbarUndo) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
