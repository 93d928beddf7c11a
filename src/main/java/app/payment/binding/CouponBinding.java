/*
 * Base binding for a coupon card that exposes its title, subtitle and claim texts and its coupon
 * and cross images as public final fields, assigned once in the constructor.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBinding extends ViewDataBinding {
    public final TextView claimText;
    public final ImageView couponImage;
    public final ImageView crossImage;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Argument order follows the subclass's binding array, not field order: claimText comes first
     * and titleText last, so any reorder must be mirrored in every subclass call.
     */
    protected CouponBinding(final Object o, final View view, final int n, final TextView claimText, final ConstraintLayout constraintLayout, final ImageView couponImage, final ImageView crossImage, final TextView subtitleText, final TextView
            titleText) {
        super(o, view, n);
        this.claimText = claimText;
        this.couponImage = couponImage;
        this.crossImage = crossImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
