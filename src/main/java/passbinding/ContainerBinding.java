/*
 * Binds the pass container layout, which nests four included layouts inside its own views.
 * mapBindings fills ten slots using sIncludes and sViewsWithIds; the constructor casts them into
 * the base fields, registers each included binding as contained and marks everything dirty.
 * Pending state is a bit mask: onFieldChange sets one bit per included binding and invalidateAll
 * sets a separate bit. executeBindings clears the mask and then runs any pending bindings of the
 * four children.
 */
package passbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

import app.allarex.AppConstants;
import app.payment.binding.BaseCourseFlagBinding;
import app.payment.binding.AllaRexCountsBinding;

public class ContainerBinding extends ContainerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the card root, 1 the inner ConstraintLayout, 2 the LinearLayout, 3 to 6
        // the included layouts and 7 to 9 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Layouts included inside slot 1 fill slots 3 and 4, so slot 3 becomes the course item
        // binding and slot 4 the coupon binding.
        sIncludes.setIncludes(1, 
            new String[] {"alert_maximum_limit_reached_test", "tb_pass_bottomsheet_item_header"}, 
            new int[] {3, 4}, 
            new int[] {R.layout.alert_maximum_limit_reached_test,
                R.layout.tb_pass_bottomsheet_item_header});
        // Layouts included inside slot 2 fill slots 5 (coupon code) and 6 (buy-pass button); their
        // layouts come from the base_pass module's resources.
        sIncludes.setIncludes(2, 
            new String[] {"course_pass_item_couponcode", "course_pass_item_buy_button"}, 
            new int[] {5, 6}, 
            new int[] {com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode,
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.base_pass.R.id.composeView, 7);
        sViewsWithIds.put(com.dornerio.tbapp.base_pass.R.id.tb_pass_container_rv, 8);
        sViewsWithIds.put(com.dornerio.tbapp.base_pass.R.id.back_iv, 9);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootCard;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of locally observed fields, one per included binding, matching the
        // four cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[9]
                , (BuyPassBaseBinding) bindings[6]
                , (androidx.compose.ui.platform.ComposeView) bindings[7]
                , (AllaRexCountsBinding) bindings[4]
                , (BaseCourseFlagBinding) bindings[3]
                , (CouponBaseBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        // Registering each included binding as contained links it to this parent, so its rebind
        // requests go through this binding.
        setContainedBinding(includedBuyPass);
        setContainedBinding(includedCoupon);
        setContainedBinding(includedCourseItem);

        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(includedCouponCode);
        this.containerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Children are executed after the flags are cleared, in the order course item, coupon,
        // coupon code, buy-pass.
        ViewDataBinding.executeBindingsOn(includedCourseItem);
        ViewDataBinding.executeBindingsOn(includedCoupon);
        ViewDataBinding.executeBindingsOn(includedCouponCode);
        ViewDataBinding.executeBindingsOn(includedBuyPass);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so callers need only ask the parent.
        if (includedCourseItem.hasPendingBindings()) {
            return true;
        }
        if (includedCoupon.hasPendingBindings()) {
            return true;
        }
        if (includedCouponCode.hasPendingBindings()) {
            return true;
        }
        if (includedBuyPass.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 16 (0x10), a bit above the four child bits 0x1 to 0x8, then invalidates
                // each child so a full rebind reaches all of them.
                mDirtyFlags = 16;
        }
        includedCourseItem.invalidateAll();
        includedCoupon.invalidateAll();
        includedCouponCode.invalidateAll();
        includedBuyPass.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Field ids 0 to 3 stand for coupon, buy-pass, course item and coupon code; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedCoupon((AllaRexCountsBinding) variable, fieldId);
            case 1 :
                return onChangeIncludedBuyPass((BuyPassBaseBinding) variable, fieldId);
            case 2 :
                return onChangeIncludedCourseItem((BaseCourseFlagBinding) variable, fieldId);
            case 3 :
                return onChangeIncludedCouponCode((CouponBaseBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only a change whose field id equals AppConstants.DEFAULT_INT sets bit 0x1. For example,
     * after invalidateAll sets 16, this makes the mask 17 until executeBindings resets it to 0.
     * Returning true reports the change as handled.
     */
    private boolean onChangeIncludedCoupon(AllaRexCountsBinding Binding, int fieldId) {
        if (fieldId == AppConstants.DEFAULT_INT) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check, setting bit 0x2 for the buy-pass binding.
     */
    private boolean onChangeIncludedBuyPass(BuyPassBaseBinding Binding, int fieldId) {
        if (fieldId == AppConstants.DEFAULT_INT) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check, setting bit 0x4 for the course item binding.
     */
    private boolean onChangeIncludedCourseItem(BaseCourseFlagBinding Binding, int fieldId) {
        if (fieldId == AppConstants.DEFAULT_INT) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check, setting bit 0x8 for the coupon code binding; for example, 16 | 8 gives 24.
     */
    private boolean onChangeIncludedCouponCode(CouponBaseBinding Binding, int fieldId) {
        if (fieldId == AppConstants.DEFAULT_INT) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * No variables exist here, yet every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
