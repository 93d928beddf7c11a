/*
 * Holds fifteen view references for a subclass binding: five images, three constraint layouts, two
 * buttons, two linear layouts and three text views, among them payButton, cancelButton,
 * optionsLayout, titleText, priceText and footerLayout. A subclass constructor maps its layout and
 * hands the views up in the parameter order below. Each is stored once in a final field, so
 * callers read views straight from the binding and can never swap one.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ReferralEarnCoinsBinding (layout
 * item_post_payment_referral_pass_screen_title). The fields follow the order of the ids, as
 * generated; the names are the ones the referral pass title row reads (the code shown and copied
 * buttons, the share row, the heading, the subtitle and the description rows).
 */
public abstract class BasePaymentOptionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backArrowReferIv;

    @NonNull
    public final android.widget.ImageView bottomLeftCoinsIv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomcardReferralCl;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonsCardview;

    @NonNull
    public final android.widget.Button payButton;

    @NonNull
    public final android.widget.Button cancelButton;

    @NonNull
    public final android.widget.LinearLayout optionsLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout referEarnStripCL;

    @NonNull
    public final android.widget.TextView referEarnTV;

    @NonNull
    public final android.widget.LinearLayout footerLayout;

    @NonNull
    public final android.widget.ImageView referralIv;

    @NonNull
    public final android.widget.ImageView stripGiftBoxIV;

    @NonNull
    public final android.widget.TextView priceText;

    @NonNull
    public final android.widget.ImageView topRightCoinsIv;

    /**
     * Parameter order must match the order in which the subclass passes its cast views; two
     * arguments of the same type in swapped places still compile, and would put, for example, the
     * view meant for payButton into cancelButton.
     */
    protected BasePaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView backArrowReferIv,
            android.widget.ImageView bottomLeftCoinsIv,
            androidx.constraintlayout.widget.ConstraintLayout bottomcardReferralCl,
            androidx.constraintlayout.widget.ConstraintLayout buttonsCardview,
            android.widget.Button payButton,
            android.widget.Button cancelButton,
            android.widget.LinearLayout optionsLayout,
            android.widget.TextView titleText,
            androidx.constraintlayout.widget.ConstraintLayout referEarnStripCL,
            android.widget.TextView referEarnTV,
            android.widget.LinearLayout footerLayout,
            android.widget.ImageView referralIv,
            android.widget.ImageView stripGiftBoxIV,
            android.widget.TextView priceText,
            android.widget.ImageView topRightCoinsIv) {
        // The count of local fields goes to ViewDataBinding, which keeps that many slots for
        // observed fields; the views below are then stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowReferIv = backArrowReferIv;
        this.bottomLeftCoinsIv = bottomLeftCoinsIv;
        this.bottomcardReferralCl = bottomcardReferralCl;
        this.buttonsCardview = buttonsCardview;
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.optionsLayout = optionsLayout;
        this.titleText = titleText;
        this.referEarnStripCL = referEarnStripCL;
        this.referEarnTV = referEarnTV;
        this.footerLayout = footerLayout;
        this.referralIv = referralIv;
        this.stripGiftBoxIV = stripGiftBoxIV;
        this.priceText = priceText;
        this.topRightCoinsIv = topRightCoinsIv;
    }
}
