/*
 * Base binding for a pass offer card. It exposes its title, price, unlock, coupon and referral
 * texts, the CTA button, layouts, a spacer and a nested timer binding as public final fields, and
 * holds the pass and the selection listener as protected variables. The constructor stores the
 * views. setPass and setListener are abstract; PassOfferCardBindingImpl implements them by storing
 * the value, setting a dirty bit and requesting a rebind.
 */
package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.listeners.pass.PassSelectListener;

import com.dornerio.tbapp.models.passes.TBPass;

public abstract class PassOfferCardBinding extends ViewDataBinding {
    public final ConstraintLayout cardStartsFromLayout;
    public final TextView cardTitleText;
    public final TextView cardUnlockText;
    public final TextView couponAppliedText;
    public final Button ctaButton;
    public final TextView knowMoreText;
    public final TextView pricePerMonthText;
    public final TextView referralInfoText;
    public final ConstraintLayout referralStripLayout;
    public final Space spacer;
    /**
     * This is the binding of the included timer layout; a parent has to rebind it too, as
     * PassOfferCardBindingImpl does in executeBindings.
     */
    public final OfferItemBinding timerLayout;
    /**
     * Read by the click handler at click time, so it is still null there if setPass was never
     * called.
     */
    protected TBPass pass;
    protected PassSelectListener listener;

    /**
     * Views are positional: the subclass passes the CTA button from bindings[1] as the twelfth
     * view and the timer binding as the fifth, so any reorder must be mirrored in that super call.
     */
    protected PassOfferCardBinding(final Object o, final View view, final int n, final ConstraintLayout cardStartsFromLayout, final TextView couponAppliedText, final ImageView imageView,
            final AppCompatImageView imageView2, final OfferItemBinding timerLayout, final TextView knowMoreText, final TextView referralInfoText, final ConstraintLayout referralStripLayout, final Space spacer, final TextView cardTitleText, final
            TextView cardUnlockText, final Button ctaButton, final TextView pricePerMonthText) {
        super(o, view, n);
        this.cardStartsFromLayout = cardStartsFromLayout;
        this.couponAppliedText = couponAppliedText;
        this.timerLayout = timerLayout;
        this.knowMoreText = knowMoreText;
        this.referralInfoText = referralInfoText;
        this.referralStripLayout = referralStripLayout;
        this.spacer = spacer;
        this.cardTitleText = cardTitleText;
        this.cardUnlockText = cardUnlockText;
        this.ctaButton = ctaButton;
        this.pricePerMonthText = pricePerMonthText;
    }

    public abstract void setPass(final TBPass p0);

    public abstract void setListener(final PassSelectListener p0);
}
