/*
 * Binds a request-a-call dialog inside a CoordinatorLayout root. The views include a close icon, a
 * heading, a mobile-number input with an ISD code and a request button. All of them go to
 * CoordinatorFormBinding in one constructor call. No variables are bound, so executeBindings only
 * resets dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.select.R;

public class RequestCallDialogBinding extends CoordinatorFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // Eleven ids take slots 1 to 11, and mapBindings adds slot 0 for the root, so the array
        // has 12. For example, mobile_number_et maps to 10 and is cast to EditText.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.req_call_cl, 1);
        viewIds.put(R.id.close_dialog, 2);
        viewIds.put(R.id.bottom_sheet_mcv, 3);
        viewIds.put(R.id.bottom_sheet_cl, 4);
        viewIds.put(R.id.heading_tv, 5);
        viewIds.put(R.id.mobile_number_text_tv, 6);
        viewIds.put(R.id.number_mcv, 7);
        viewIds.put(R.id.mobile_number_tv, 8);
        viewIds.put(R.id.isd_code_tv, 9);
        viewIds.put(R.id.mobile_number_et, 10);
        viewIds.put(R.id.request_a_call_button, 11);
    }
    private long dirtyFlags = -1L;

    public RequestCallDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private RequestCallDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve views are passed in CoordinatorFormBinding's parameter order, which differs from
        // slot order: bottom_sheet_cl (4) comes first and the request button (11) last. Four of
        // them are TextViews, so reordering those would pass the cast but put text in the wrong
        // view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            );
        // This drops the tag that mapBindings used to find the coordinator root. setRootTag then
        // records this binding on root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // -1 becomes the single invalidate bit here, and requestRebind defers the pass to a
            // later frame.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
