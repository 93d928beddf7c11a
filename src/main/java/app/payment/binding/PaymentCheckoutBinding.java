/*
 * Binds the checkout screen: it maps 44 slots from the inflated tree, passes them to
 * PaymentCheckoutBaseBinding in that constructor's parameter order, and keeps the root and the
 * bottom container as private fields. Two included bindings, for the coupon area and the
 * instalment area, are registered as children and observed as local fields 0 and 1. No variables
 * are bound. executeBindings clears the dirty bits and runs both children, and hasPendingBindings
 * and invalidateAll consult or reset both children along with this binding.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding3.SummaryBinding;

import com.dornerio.tbapp.payment.BR;

public class PaymentCheckoutBinding extends PaymentCheckoutBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // There are 44 slots: 0 is the root, 1 is the bottom ConstraintLayout holding both
        // includes, 2 and 3 are the included bindings, and 4 to 43 are the views found by id.
        includedLayouts = new IncludedLayouts(44);
        // Both includes are searched for inside slot 1: coupon_code_layout goes to slot 2 and
        // instalment_layout to slot 3. The layout ids come from two different resource packages,
        // so each is written out in full.
        includedLayouts.setIncludes(1, new String[]{"coupon_code_layout", "instalment_layout"},
                new int[]{2, 3},
                new int[]{com.dornerio.tbapp.ui.R.layout.coupon_code_layout, com.dornerio.tbapp.payment.R.layout.instalment_layout});
        viewIdToIndex = new SparseIntArray();
        // Every slot from 4 to 43 is assigned exactly once; adding a view means using slot 44 and
        // raising the 44 in both the IncludedLayouts size and the mapBindings call.
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.toolbar_content_container, 4);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.back_arrow_iv, 5);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.product_details_container, 6);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_product_title, 7);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.product_details_br, 8);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_off, 9);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.watch_iv, 10);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_time, 11);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_old_cost, 12);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_new_cost, 13);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.line1, 14);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_amount_saved, 15);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_coupon_applied, 16);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_coupon_code, 17);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.line3, 18);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_payable_title, 19);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_payable_amt, 20);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.group_apply_coupon, 21);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.group_coupon_applied, 22);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.line_payment_type, 23);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.iv_payment_type, 24);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_payment_part_title, 25);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_payment_part_subtitle, 26);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_payment_part_interval, 27);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_payment_part_change, 28);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.tv_last_instalment_price, 29);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.group_payment_in_part, 30);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.fl_container, 31);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.main_pm_rv, 32);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.view_disable_layout, 33);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.other_payment_container, 34);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.other_payments_header, 35);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.other_payments_iv, 36);
        // Subtitle is given slot 38 and title slot 37, and the super call passes 37 before 38 to
        // match the base parameter order.
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.other_payments_subtitle, 38);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.other_payments_title, 37);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.free_product_container, 39);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.free_product_title_iv, 40);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.free_product_title_tv, 41);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.free_product_subtitle_tv, 42);
        viewIdToIndex.put(com.dornerio.tbapp.payment.R.id.free_button_claim_bt, 43);
    }

    /**
     * -1 keeps the binding pending until the first pass; invalidateAll in the constructor replaces
     * it with 4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot-1 container that hosts both includes; it is kept only so that its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout bottomLayout;

    public PaymentCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 44 must match the IncludedLayouts size, since the private constructor reads up to
        // bindings[43].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, includedLayouts, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits before running the children means that a change a child reports during
        // its pass sets bit 1 or 2 again and is not lost.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The children run in a fixed order: coupon first, then instalment.
        executeBindingsOn(couponCodeLayout);
        executeBindingsOn(instalmentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole binding report true, even when this binding's
        // own bits are zero.
        if (couponCodeLayout.hasPendingBindings()) {
            return true;
        }
        if (instalmentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is a full invalidation, separate from bit 1 (coupon child changed) and bit 2
            // (instalment child changed).
            dirtyFlags = 4;
        }
        // Both children are invalidated as well, so one call refreshes the whole tree.
        couponCodeLayout.invalidateAll();
        instalmentLayout.invalidateAll();
        requestRebind();
    }

    private PaymentCheckoutBinding(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root,
                                   @NonNull Object[] bindings) {
        // The casts follow the base constructor's parameter list, not slot order. For example,
        // slot 5 (back arrow) comes first, slot 2 (coupon include) second and slot 31
        // (fl_container) third, so inserting a view means changing both lists in step.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[5]
                , (SummaryBinding) bindings[2]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.Button) bindings[43]
                , (androidx.cardview.widget.CardView) bindings[39]
                , (android.widget.TextView) bindings[42]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (androidx.constraintlayout.widget.Group) bindings[21]
                , (androidx.constraintlayout.widget.Group) bindings[22]
                , (androidx.constraintlayout.widget.Group) bindings[30]
                , (PurchaseSummaryBinding) bindings[3]
                , (android.widget.ImageView) bindings[24]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[32]
                , (androidx.cardview.widget.CardView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (androidx.constraintlayout.widget.Barrier) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[33]
                , (android.widget.ImageView) bindings[10]
        );

        // Registers both includes as children so that their rebind requests go through this
        // binding.
        setContainedBinding(couponCodeLayout);
        setContainedBinding(instalmentLayout);

        // Clearing the tags on the root and the bottom container removes the markers that
        // mapBindings used to find them.
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);

        this.bottomLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
        bottomLayout.setTag(null);

        // Tags the root with this binding so that it can be recovered from the view later.
        setRootTag(root);

        // Schedules the first bind pass and sets the dirty bits to 4.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The local field ids are fixed by position: 0 is the coupon include and 1 the
                // instalment include, matching the vid of 2 passed to the base class.
                return onChangeCouponState((SummaryBinding) object, fieldId);
            case 1:
                return onChangeInstalmentState((PurchaseSummaryBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all, a change to every property, sets bit 1; narrower changes return false and
     * leave the bits unchanged.
     */
    private boolean onChangeCouponState(SummaryBinding SummaryBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The same rule as for the coupon area, but it sets bit 2 instead.
     */
    private boolean onChangeInstalmentState(PurchaseSummaryBinding PurchaseSummaryBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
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
