/*
 * Binds a dialog layout rooted at a CoordinatorLayout to AbstractCoordinatorBinding's views.
 * mapBindings fills nine slots: slot 0 is the root, and slots 1 to 8 come from the ids in
 * viewIdMap. The private constructor casts each slot and passes the views in the base's parameter
 * order. The layout declares no variables or observed fields, so a rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class RequestCallSuccessDialogBinding extends AbstractCoordinatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Each id gets a fixed slot, and the private constructor reads the slots back by these
        // numbers; for example, download_curriculum_button is slot 8 and is cast to a Button.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.req_call_success_dialog_cl, 1);
        viewIdMap.put(R.id.close_dialog, 2);
        viewIdMap.put(R.id.bottom_sheet_mcv, 3);
        viewIdMap.put(R.id.bottom_sheet_cl, 4);
        viewIdMap.put(R.id.counsellor_iv, 5);
        viewIdMap.put(R.id.heading_tv, 6);
        viewIdMap.put(R.id.sub_heading_tv, 7);
        viewIdMap.put(R.id.download_curriculum_button, 8);
    }
    private long dirtyFlags = -1L;

    public RequestCallSuccessDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private RequestCallSuccessDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order, as 4, 3, 2, 5, 8, 6, 1, 0, 7, to match the base's
        // parameter list. Reordering either side swaps views or breaks a cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // coordinatorRoot is slot 0, the root; its tag is cleared before setRootTag puts this
        // binding on it.
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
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
                dirtyFlags = 0x1L;
        }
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
