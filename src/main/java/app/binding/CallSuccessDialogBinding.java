/*
 * Binds a bottom-sheet dialog layout, rooted at a CoordinatorLayout, to seven child views found by
 * id and hands all eight views to the parent class. The public constructor builds the views array
 * with mapBindings, and the private one casts each slot in the order the parent expects, then
 * clears the root tag and invalidates. Nothing is data-bound, so a binding pass only resets the
 * pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class CallSuccessDialogBinding extends BottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Maps ids to slots 1 to 7; the CoordinatorLayout root takes slot 0 and needs no entry.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private long mPendingFlags = -1L;

    static {
        viewMapId.put(R.id.req_call_success_dialog_cl, 1);
        viewMapId.put(R.id.close_dialog, 2);
        viewMapId.put(R.id.bottom_sheet_mcv, 3);
        viewMapId.put(R.id.bottom_sheet_cl, 4);
        viewMapId.put(R.id.counsellor_iv, 5);
        viewMapId.put(R.id.heading_tv, 6);
        viewMapId.put(R.id.sub_heading_tv, 7);
    }

    public CallSuccessDialogBinding(final DataBindingComponent bindingComponent, final View root) {
        // 8 is the root plus seven mapped ids, so bindings[7] is the last valid slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedMap, viewMapId));
    }

    private CallSuccessDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent's argument order differs from the slot numbers: the first view passed is slot
        // 4, the bottom_sheet_cl ConstraintLayout, and the root from slot 0 is passed next to
        // last.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (MaterialCardView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[5],
                (TextView) bindings[6], (ConstraintLayout) bindings[1], (CoordinatorLayout) bindings[0], (TextView) bindings[7]);
        // coordinatorLayout is the parent's field holding slot 0; its tag is cleared before
        // setRootTag stores this binding on root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets flag 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags; there are no expressions to evaluate.
            this.mPendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, since the flag starts at -1.
            return this.mPendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        requestRebind();
    }

     @Override
     protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean handled = false;
        // No observable fields are registered, so no change is ever handled.
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }
}
