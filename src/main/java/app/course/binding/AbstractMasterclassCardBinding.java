/*
 * Abstract data-binding base for a masterclass card that exposes the card's views as public final
 * fields: the outer container and content layouts, the card view, three Lottie animation views, an
 * icon, a divider, a spacer, and the title, description, action, call-to-action, price, old price,
 * discount and footer texts. The constructor takes every view of the layout in one fixed order and
 * copies the exposed ones into their fields. It declares no binding variables or setters.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class AbstractMasterclassCardBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;

    public final LottieAnimationView lottieAnimationView;

    public final LottieAnimationView secondLottieAnimationView;

    public final TextView actionTv;

    public final TextView ctaTv;

    public final TextView descriptionTv;

    public final View dividerView;

    public final ImageView iconIv;

    public final TextView discountTv;

    public final MaterialCardView cardView;

    public final TextView footerTv;

    public final TextView oldPriceTv;

    public final TextView priceTv;

    public final ConstraintLayout contentLayout;

    public final LottieAnimationView lottieBadgeView;

    public final View spacerView;

    public final TextView titleTv;

    /**
     * A subclass must pass views in exactly this parameter order. Many parameters share a type,
     * such as TextView, ConstraintLayout or LottieAnimationView, so a swapped or reordered
     * argument still compiles and quietly binds the wrong view.
     */
    protected AbstractMasterclassCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout containerLayout, LottieAnimationView lottieAnimationView,
            LottieAnimationView secondLottieAnimationView, TextView actionTv, TextView badgeTv, TextView ctaTv,
            TextView descriptionTv, View dividerView, ImageView iconIv, TextView discountTv,
            MaterialCardView cardView, ConstraintLayout footerLayout, MaterialCardView iconIvCard,
            ImageView secondIconIv, TextView footerTv, TextView oldPriceTv, TextView priceTv, TextView subtitleTv,
            ConstraintLayout contentLayout, LottieAnimationView lottieBadgeView, View spacerView,
            View topDividerView, View bottomDividerView, TextView titleTv, TextView captionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.lottieAnimationView = lottieAnimationView;
        this.secondLottieAnimationView = secondLottieAnimationView;
        this.actionTv = actionTv;
        this.ctaTv = ctaTv;
        this.descriptionTv = descriptionTv;
        this.dividerView = dividerView;
        this.iconIv = iconIv;
        this.discountTv = discountTv;
        this.cardView = cardView;
        this.footerTv = footerTv;
        this.oldPriceTv = oldPriceTv;
        this.priceTv = priceTv;
        this.contentLayout = contentLayout;
        this.lottieBadgeView = lottieBadgeView;
        this.spacerView = spacerView;
        this.titleTv = titleTv;
    }
}
