/*
 * Binds the submit dialog layout, whose inner ConstraintLayout includes four child layouts with
 * their own bindings, plus a RecyclerView. mapBindings builds a seven-slot array and creates the
 * child bindings for slots 2 to 5 from sIncludes. The constructor hands them to the base class,
 * registers each as a contained binding and requests a first rebind. onFieldChange routes a
 * child's change by local field id to a handler that sets that child's bit. invalidateAll marks
 * everything and cascades to the children, and executeBindings clears the flags and then runs each
 * child's pending bindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.test.BR;

import com.dornerio.tbapp.test.R;

import androidx.databinding.DataBindingComponent;
import app.binding3.EmptyStateBaseBinding;
import app.binding3.ButtonContainerBaseBinding;

public class SubmitDialogBinding extends SubmitDialogBaseBinding{



    // one dirty bit per included binding; 16 marks everything
    private long pendingFlags = -1;

    private final ConstraintLayout containerLayout;

    private final ConstraintLayout dialogLayout;


    public SubmitDialogBinding(DataBindingComponent bindingComponent, View view) {
        // 7 slots: 0 is the outer root, 1 the inner layout, 2 to 5 the included bindings and 6
        // R.id.submit_dialog_rv.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
        // The children run after this binding's flag is cleared, in this order, so each included
        // layout updates its own views within the same pass.
        ViewDataBinding.executeBindingsOn(submitButtonLayout);
        ViewDataBinding.executeBindingsOn(noNetworkState);
        ViewDataBinding.executeBindingsOn(errorState);
        ViewDataBinding.executeBindingsOn(progressState);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending too; the checks stop at the first
        // child that reports true.
        if (submitButtonLayout.hasPendingBindings()) {
            return true;
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (progressState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 16;
        }
        // Each child is invalidated too, so a full rebind refreshes the included layouts as well
        // as this one.
        submitButtonLayout.invalidateAll();
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        progressState.invalidateAll();
        requestRebind();
    }
    private boolean onChangeErrorState(app.binding3.EmptyStateBaseBinding binding, int fieldId) {
        // Only a whole-binding change (BR._all) is recorded, here as bit 0x4 for errorState; any
        // other field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetworkState(app.binding3.ButtonContainerBaseBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressState(app.databinding4.ProgressLayoutBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitButtonLayout(ConfirmationDialogBaseBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id matches the bit its handler sets: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4
        // and 3 sets 0x8. For example, flags of 0 become 0x4 when errorState reports BR._all. Ids
        // outside 0 to 3 fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoNetworkState((app.binding3.ButtonContainerBaseBinding) object, fieldId);
            case 1 :
                return onChangeSubmitButtonLayout((ConfirmationDialogBaseBinding) object, fieldId);
            case 2 :
                return onChangeErrorState((app.binding3.EmptyStateBaseBinding) object, fieldId);
            case 3 :
                return onChangeProgressState((app.databinding4.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit in slot 1, the inner layout. Its four layouts fill slots 2 to 5 in the
        // order listed, so include_submit_test_button_layout becomes slot 2, which is read as
        // submitButtonLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,new String[] {"include_submit_test_button_layout","empty_state_no_network","empty_state_error","progress_bar"}
            ,new int[] {2,3,4,5}
            ,new int[] {R.layout.include_submit_test_button_layout
                ,com.dornerio.tbapp.ui.R.layout.empty_state_no_network
                ,com.dornerio.tbapp.ui.R.layout.empty_state_error
                ,com.dornerio.tbapp.ui.R.layout.progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_dialog_rv, 6);
    }

    private SubmitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one per included binding, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (app.binding3.EmptyStateBaseBinding) bindings[4]
            , (app.binding3.ButtonContainerBaseBinding) bindings[3]
            , (app.databinding4.ProgressLayoutBinding) bindings[5]
            , (RecyclerView) bindings[6]
            , (ConfirmationDialogBaseBinding) bindings[2]
            );
        // setContainedBinding links a child to this binding so the child's rebind request is
        // passed up here. All four links are made before invalidateAll, so the child invalidations
        // it triggers already route through this binding.
        setContainedBinding(errorState);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.dialogLayout = (ConstraintLayout) bindings[1];
        this.dialogLayout.setTag(null);
        setContainedBinding(noNetworkState);
        setContainedBinding(progressState);
        setContainedBinding(submitButtonLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
