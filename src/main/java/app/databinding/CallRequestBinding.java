/*
 * Resolves the call request layout's views in one pass over the inflated tree and passes them,
 * cast to their types, to the parent's fields. The static table gives each id a slot from 1 to 15,
 * and the root CoordinatorLayout takes slot 0. The constructor reorders the slots to match the
 * parent's parameter list. After construction the binding's only state is a dirty flag, guarded by
 * the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class CallRequestBinding extends AbstractCallRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are fixed by this table, not by the parent's parameter order: for example
     * mobile_number_et is 13, so bindings[13] is cast to EditText and becomes mobileNumberInput.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.req_call_cl, 1);
        sViewsWithIds.put(R.id.close_dialog, 2);
        sViewsWithIds.put(R.id.bottom_sheet_mcv, 3);
        sViewsWithIds.put(R.id.bottom_sheet_cl, 4);
        sViewsWithIds.put(R.id.heading_tv, 5);
        sViewsWithIds.put(R.id.course_title_mcv, 6);
        sViewsWithIds.put(R.id.select_icon_iv, 7);
        sViewsWithIds.put(R.id.course_name_tv, 8);
        sViewsWithIds.put(R.id.mobile_number_text_tv, 9);
        sViewsWithIds.put(R.id.number_mcv, 10);
        sViewsWithIds.put(R.id.mobile_number_tv, 11);
        sViewsWithIds.put(R.id.isd_code_tv, 12);
        sViewsWithIds.put(R.id.mobile_number_et, 13);
        sViewsWithIds.put(R.id.request_a_call_button, 14);
        sViewsWithIds.put(R.id.not_interested_tv, 15);
    }

    public CallRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CallRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tag mapBindings read on the root so the view's tag is free; setRootTag then
        // records this binding on the root view for later lookup.
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules a rebind, so the binding
        // starts out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending; the read sits under the lock because a
            // long is not guaranteed to be written atomically without it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
