/*
 * Declares the public view fields of a checkout screen: product summary, coupon entry and
 * coupon-applied state, part-payment details, main and other payment-method lists, and a disable
 * overlay. A subclass resolves every view from the inflated tree and passes them all to the single
 * constructor. The constructor forwards component, root and the observed-field count to the parent
 * class, then copies the views into final fields. Two of the fields are included bindings rather
 * than plain views, so callers reach those areas' views through the child binding.
 */
package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.SummaryBinding;

public abstract class PaymentCheckoutBaseBinding extends bindings.FragmentAllPaymentBinding {
    // views
    @NonNull
    public final ImageView backArrowIv;
    /**
     * Included binding for the coupon entry area; the subclass observes it as its local field 0.
     */
    @NonNull
    public final SummaryBinding couponCodeLayout;
    @NonNull
    public final Button applyCouponButton;
    @NonNull
    public final CardView couponCard;
    /**
     * couponGroup, couponAppliedGroup and paymentPartGroup each toggle a set of views together; in
     * PaymentCheckoutBinding they come from group_apply_coupon, group_coupon_applied and
     * group_payment_in_part.
     */
    @NonNull
    public final Group couponGroup;
    @NonNull
    public final Group couponAppliedGroup;
    @NonNull
    public final Group paymentPartGroup;
    /**
     * Included binding for the instalment layout; the subclass observes it as its local field 1.
     */
    @NonNull
    public final PurchaseSummaryBinding instalmentLayout;
    /**
     * Main list of payment methods, from main_pm_rv in the subclass map.
     */
    @NonNull
    public final RecyclerView mainPaymentList;
    @NonNull
    public final CardView otherPaymentCard;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final TextView amountTv;
    @NonNull
    public final TextView lastInstalmentPriceTv;
    @NonNull
    public final TextView newCostTv;
    @NonNull
    public final TextView offTv;
    @NonNull
    public final TextView oldCostTv;
    @NonNull
    public final TextView payableAmountTv;
    @NonNull
    public final TextView payableTitleTv;
    @NonNull
    public final TextView paymentPartChangeTv;
    @NonNull
    public final TextView paymentPartIntervalTv;
    @NonNull
    public final TextView paymentPartSubtitleTv;
    @NonNull
    public final TextView paymentPartTitleTv;
    @NonNull
    public final TextView productTitleTv;
    @NonNull
    public final TextView timeTv;
    /**
     * Overlay view, from view_disable_layout in the subclass map.
     */
    @NonNull
    public final View disableLayout;
    @NonNull
    public final ImageView watchIv;

    //bind
    protected PaymentCheckoutBaseBinding(Object component, View root, int vid,
                                         ImageView backArrowIv,
                                         SummaryBinding couponCodeLayout,
                                         FrameLayout flContainer,
                                         Button applyCouponButton,
                                         CardView couponCard,
                                         TextView freeButtonClaimBt,
                                         ImageView freeProductTitleIv,
                                         TextView freeProductTitleTv,
                                         Group couponGroup,
                                         Group couponAppliedGroup,
                                         Group paymentPartGroup,
                                         PurchaseSummaryBinding instalmentLayout,
                                         ImageView ivPaymentType,
                                         View line,
                                         View line3,
                                         View linePaymentType,
                                         RecyclerView mainPaymentList,
                                         CardView otherPaymentCard,
                                         TextView otherPaymentsHeader,
                                         ImageView otherPaymentsIv,
                                         TextView otherPaymentsTitle,
                                         TextView otherPaymentsSubtitle,
                                         Barrier productDetailsBr,
                                         ConstraintLayout productDetailsContainer,
                                         ConstraintLayout toolbarContentContainer,
                                         TextView amountSavedTv,
                                         TextView couponAppliedTv,
                                         TextView couponCodeTv,
                                         TextView lastInstalmentPriceTv,
                                         TextView newCostTv,
                                         TextView offTv,
                                         TextView oldCostTv,
                                         TextView payableAmountTv,
                                         TextView payableTitleTv,
                                         TextView paymentPartChangeTv,
                                         TextView paymentPartIntervalTv,
                                         TextView paymentPartSubtitleTv,
                                         TextView paymentPartTitleTv,
                                         TextView productTitleTv,
                                         TextView timeTv,
                                         View disableLayout,
                                         ImageView watchIv) {
        // vid is the number of observed local fields the subclass tracks; PaymentCheckoutBinding
        // passes 2, one for each included binding.
        super(component, root, vid);
        // Because the fields are final and set only here, the subclass's argument order fixes
        // which view each field holds for the whole life of the binding.
        this.backArrowIv = backArrowIv;
        this.couponCodeLayout = couponCodeLayout;
        this.applyCouponButton = applyCouponButton;
        this.couponCard = couponCard;
        this.couponGroup = couponGroup;
        this.couponAppliedGroup = couponAppliedGroup;
        this.paymentPartGroup = paymentPartGroup;
        this.instalmentLayout = instalmentLayout;
        this.mainPaymentList = mainPaymentList;
        this.otherPaymentCard = otherPaymentCard;
        // The parameters are stored under different field names: titleTv holds otherPaymentsTitle,
        // subtitleTv holds otherPaymentsSubtitle, and amountTv holds couponCodeTv. Swapping the
        // argument order in a subclass would silently switch which views these fields hold.
        this.titleTv = otherPaymentsTitle;
        this.subtitleTv = otherPaymentsSubtitle;
        this.amountTv = couponCodeTv;
        // From here on, each parameter is stored under its own name.
        this.lastInstalmentPriceTv = lastInstalmentPriceTv;
        this.newCostTv = newCostTv;
        this.offTv = offTv;
        this.oldCostTv = oldCostTv;
        this.payableAmountTv = payableAmountTv;
        this.payableTitleTv = payableTitleTv;
        this.paymentPartChangeTv = paymentPartChangeTv;
        this.paymentPartIntervalTv = paymentPartIntervalTv;
        this.paymentPartSubtitleTv = paymentPartSubtitleTv;
        this.paymentPartTitleTv = paymentPartTitleTv;
        this.productTitleTv = productTitleTv;
        this.timeTv = timeTv;
        this.disableLayout = disableLayout;
        this.watchIv = watchIv;
    }
}
