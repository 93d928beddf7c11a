/*
 * Concrete binding for the deeplink payment dialog. It maps the inflated tree into thirteen slots,
 * with the included pass card layout as a nested binding in slot 2. The pass card is the only
 * observed local field: its changes set bit 0 of dirtyFlags through onFieldChange, while
 * invalidateAll sets bit 1 and also invalidates the pass card. executeBindings clears the flags
 * and then runs the pass card's pending bindings, and hasPendingBindings checks both levels.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dornerio.tbapp.payment.BR;
import com.dornerio.tbapp.payment.R;

public class DeeplinkPaymentDialogBindingImpl extends DeeplinkPaymentDialogBinding {
    /**
     * Sized 13 to match the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray viewsWithIds;
    // bit 0: included pass card changed, bit 1: invalidate all
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // Tells mapBindings that the view in slot 1 hosts the tb_pass_bottomsheet_item_card_new
        // include, and that the include's binding goes in slot 2.
        includes.setIncludes(1, new String[]{"tb_pass_bottomsheet_item_card_new"}, new int[]{2},
                new int[]{R.layout.tb_pass_bottomsheet_item_card_new});
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 12 come from view ids; slots 0 to 2 are the root, the card container and the
        // included binding.
        viewsWithIds.put(R.id.loading_state_cl, 3);
        viewsWithIds.put(R.id.payment_loading_animation_lav, 4);
        viewsWithIds.put(R.id.heading_tv, 5);
        viewsWithIds.put(R.id.details_tv, 6);
        viewsWithIds.put(R.id.payment_failed_animation_lav, 7);
        viewsWithIds.put(R.id.intermediate_state_iv, 8);
        viewsWithIds.put(R.id.error_heading_tv, 9);
        viewsWithIds.put(R.id.error_details_tv, 10);
        viewsWithIds.put(R.id.retry_mtv, 11);
        viewsWithIds.put(R.id.back_mtv, 12);
    }

    public DeeplinkPaymentDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private boolean onChangePassCard(TbPassBottomsheetItemCardNewBinding passCard, int fieldId) {
        // Only the all-fields signal from the included binding marks this binding dirty; any other
        // field id is ignored and reports no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pass card, the single field declared by passing 1 to the
        // superclass; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangePassCard((TbPassBottomsheetItemCardNewBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the nested call, so a change the pass card reports during its
        // own rebind sets bit 0 again instead of being lost.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(passCard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Even when this binding is clean, a pending change inside the pass card still counts as
        // pending here.
        if (passCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 0 is replaced by bit 1; either way the value is
            // nonzero and hasPendingBindings returns true.
            dirtyFlags = 2L;
        }
        // The pass card is invalidated too, so both levels report pending work until
        // executeBindings runs.
        passCard.invalidateAll();
        requestRebind();
    }

    private DeeplinkPaymentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (MaterialTextView) bindings[12], (TextView) bindings[6],
                (TextView) bindings[10], (TextView) bindings[9], (ConstraintLayout) bindings[1],
                (TextView) bindings[5], (ImageView) bindings[8], (ConstraintLayout) bindings[3],
                (LottieAnimationView) bindings[7], (LottieAnimationView) bindings[4], (MaterialButton) bindings[11],
                (TbPassBottomsheetItemCardNewBinding) bindings[2]);
        // Clears the mapping tags on the container and the root so those views keep no binding
        // markers.
        passCardContainer.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers the pass card as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(passCard);
        setRootTag(root);
        // Runs last because invalidateAll dereferences passCard, which exists only once the
        // superclass has assigned it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
