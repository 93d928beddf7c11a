/*
 * Base binding for the coupon row that exposes the remove text, code text, offers text and tick
 * icon, all filled by the subclass constructor.
 */
package passbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView couponRemoveTv;

    @NonNull
    public final TextView couponCodeTv;


    @NonNull
    public final TextView moreOfferTv;

    @NonNull
    public final ImageView tickIv;

    /**
     * The coupon apply layout is accepted but not kept. The remove text arrives as
     * couponCodeRemoveTv and is stored as couponRemoveTv.
     */
    protected CouponBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout couponApplyCl, TextView couponCodeRemoveTv, TextView couponCodeTv, TextView moreOfferTv, ImageView tickIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponRemoveTv = couponCodeRemoveTv;
        this.couponCodeTv = couponCodeTv;
        this.moreOfferTv = moreOfferTv;
        this.tickIv = tickIv;
    }
}
