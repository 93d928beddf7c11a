/*
 * Base binding for the pass container layout. It exposes the back icon, ComposeView, list, inner
 * LinearLayout and four included child bindings as final fields. The subclass constructor supplies
 * every value, and the included fields are themselves bindings whose pending state the subclass
 * tracks alongside its own.
 */
package passbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.binding.BaseCourseFlagBinding;
import app.payment.binding.AllaRexCountsBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {

  @NonNull public final ImageView backIv;

  @NonNull public final BuyPassBaseBinding includedBuyPass;

  @NonNull public final ComposeView composeView;

  @NonNull public final AllaRexCountsBinding includedCoupon;

  @NonNull public final BaseCourseFlagBinding includedCourseItem;

  @NonNull public final CouponBaseBinding includedCouponCode;

  @NonNull public final LinearLayout containerLayout;

  @NonNull public final RecyclerView tbPassContainerRv;

  /**
   * Stores each argument unchanged. The included buy-pass and coupon code bindings are typed to
   * the abstract base classes, so any subclass of them can be passed.
   */
  protected ContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView backIv, BuyPassBaseBinding includedBuyPass, ComposeView composeView,
      AllaRexCountsBinding includedCoupon, BaseCourseFlagBinding includedCourseItem,
      CouponBaseBinding includedCouponCode, LinearLayout containerLayout,
      RecyclerView tbPassContainerRv) {
    super(_bindingComponent, _root, _localFieldCount);

    this.backIv = backIv;
    this.includedBuyPass = includedBuyPass;
    this.composeView = composeView;
    this.includedCoupon = includedCoupon;
    this.includedCourseItem = includedCourseItem;
    this.includedCouponCode = includedCouponCode;
    this.containerLayout = containerLayout;
    this.tbPassContainerRv = tbPassContainerRv;
  }
}
