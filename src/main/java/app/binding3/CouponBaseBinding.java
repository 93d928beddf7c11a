/*
 * Abstract data-binding holder for a coupon layout. It exposes the claim, title and subtitle
 * texts, the coupon and close images, the coupon list RecyclerView and the standalone container as
 * public final fields. Callers fill these views directly, and the concrete binding supplies each
 * view from its slot array.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CouponBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView claimTv;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final RecyclerView couponListRv;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final ConstraintLayout standaloneCouponContainer;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments arrive in the concrete binding's cast order, so each parameter type must match the
   * view found at its slot.
   */
  protected CouponBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView claimTv, ConstraintLayout couponCl, TextView couponHeader, ImageView couponIv,
      RecyclerView couponListRv, ImageView crossIv, ConstraintLayout standaloneCouponContainer,
      TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claimTv = claimTv;
    this.couponIv = couponIv;
    this.couponListRv = couponListRv;
    this.crossIv = crossIv;
    this.standaloneCouponContainer = standaloneCouponContainer;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }
}
