/*
 * Binds a layout made of a root ConstraintLayout, an inner container holding four included
 * layouts, and a RecyclerView. The constructor maps seven slots, hands the four child bindings and
 * the RecyclerView to SubmitTestBindingBase, and registers each child as contained. After that,
 * invalidateAll, executeBindings and hasPendingBindings forward to all four children.
 * onFieldChange records a whole-object change on any of four local fields with one bit per field.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.databinding4.ProgressLayoutBinding;

import app.test.BR;

import com.dornerio.tbapp.test.R;

public class SubmitTestBinding extends SubmitTestBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes sit under the container at slot 1 and take slots 2 to 5 in list order; for
        // example, empty_state_error gets slot 4. The last three layout ids come from a separate R
        // class.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Layouts included under the container layout, with their binding indexes
        sIncludes.setIncludes(
                1,
                new String[]{"include_submit_test_button_layout", "empty_state_no_network", "empty_state_error", "progress_bar"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.include_submit_test_button_layout, com.dornerio.tbapp.ui.R.layout.empty_state_no_network, com.dornerio.tbapp.ui.R.layout.empty_state_error, com.dornerio.tbapp.ui.R.layout.progress_bar});

        // Only the RecyclerView has a plain id, and it takes the last slot, 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_dialog_rv, 6);
    }

    /**
     * Bits 0x1 to 0x8 stand for local fields 0 to 3 as dispatched in onFieldChange, and 0x10
     * stands for a full invalidation.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    @NonNull
    private final ConstraintLayout containerLayout;

    public SubmitTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SubmitTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are tracked. Slots are passed in the base constructor's order, so slot
        // 4 becomes errorState, slot 3 noNetworkState, slot 5 progressBar, slot 6 submitDialogRv
        // and slot 2 submitButtonLayout.
        super(bindingComponent, root, 4, (EmptyStateBaseBinding) bindings[4], (ButtonContainerBaseBinding) bindings[3],
                (ProgressLayoutBinding) bindings[5], (RecyclerView) bindings[6], (ConfirmationDialogBaseBinding) bindings[2]);
        setContainedBinding(errorState);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container at slot 1 is the parent of the includes; its tag is cleared like the
        // root's.
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        setContainedBinding(noNetworkState);
        setContainedBinding(progressBar);
        setContainedBinding(submitButtonLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id. An id outside 0 to 3 returns false and changes no
        // flag.
        switch (localFieldId) {
            case 0:
                return this.onChangeButtonContainer((ButtonContainerBaseBinding) object, fieldId);
            case 1:
                return this.onChangeSubmitButton((ConfirmationDialogBaseBinding) object, fieldId);
            case 2:
                return this.onChangeErrorState((EmptyStateBaseBinding) object, fieldId);
            case 3:
                return this.onChangeProgressBar((ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonContainer(ButtonContainerBaseBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubmitButton(ConfirmationDialogBaseBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorState(EmptyStateBaseBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressBar(ProgressLayoutBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are reset before the children run. A change reported while they run sets a fresh
        // bit and still shows as pending.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(submitButtonLayout);
        ViewDataBinding.executeBindingsOn(noNetworkState);
        ViewDataBinding.executeBindingsOn(errorState);
        ViewDataBinding.executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order executeBindings runs them, and the first child
        // with pending work ends the scan.
        if (submitButtonLayout.hasPendingBindings()) {
            return true;
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: right after construction the flags are 0x10. A whole-object change on local
            // field 3 then makes them 0x18, and the next executeBindings returns them to 0.
            dirtyFlags = 0x10L;
        }
        submitButtonLayout.invalidateAll();
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
