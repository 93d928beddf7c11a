/*
 * Abstract base for two coupon layouts. The first constructor keeps five views of a claimable
 * coupon card. The second constructor serves a total card and sets all five fields to null. The
 * views passed to the second constructor are not stored in this class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBaseBinding extends ViewDataBinding {

    public final TextView claimTv;
    public final ImageView couponIv;
    public final ImageView crossIv;
    public final TextView subtitleTv;
    public final TextView titleTv;

    /**
     * The coupon constraint layout is accepted but not stored.
     */
    protected CouponBaseBinding(Object obj, View view, int n, TextView claimTv,
                                        ConstraintLayout couponCl, ImageView couponIv, ImageView crossIv,
                                        TextView subtitleTv, TextView titleTv) {
        super(obj, view, n
        );
        this.claimTv = claimTv;
        this.couponIv = couponIv;
        this.crossIv = crossIv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    /**
     * The total card of CouponBinding2 (coupon text, coupon row, total amount and total text) has
     * none of the five views above, so they stay null there.
     */
    protected CouponBaseBinding(Object obj, View view, int n, TextView couponTv,
                                        android.widget.LinearLayout linearCoupon, TextView totalAmountTv,
                                        TextView totalTextTv) {
        // Every field is final, so each one has to be set to null explicitly here or the class
        // would not compile.
        super(obj, view, n);
        this.claimTv = null;
        this.couponIv = null;
        this.crossIv = null;
        this.subtitleTv = null;
        this.titleTv = null;
    }
}
