/*
 * Abstract binding for a saving-success layout. The constructor takes seven views and keeps five
 * in public fields, dropping the blur view and the title text.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SavingSuccessBaseBinding extends ViewDataBinding {
  // views
  public final com.airbnb.lottie.LottieAnimationView checkAnimation;
  public final android.widget.TextView savingTitleText;
  public final android.widget.TextView savingAmountText;
  public final android.widget.TextView savingDetailsText;
  public final android.widget.TextView actionText;

  /**
   * Parameters are ordered differently from the fields, and names shift: savingTV fills
   * savingAmountText, savingTitleTV fills savingTitleText, and checkLottieIV fills checkAnimation.
   */
  protected SavingSuccessBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.TextView actionTV
    , com.github.mmin18.widget.RealtimeBlurView widgetBlurView
    , com.airbnb.lottie.LottieAnimationView checkLottieIV
    , android.widget.TextView savingDetailsTV
    , android.widget.TextView savingTitleTV
    , android.widget.TextView savingTV
    , android.widget.TextView titleTV
  ) {
    super(bindingComponent, root, localFieldCount);
    this.actionText = actionTV;
    this.checkAnimation = checkLottieIV;
    this.savingTitleText = savingTitleTV;
    this.savingAmountText = savingTV;
    this.savingDetailsText = savingDetailsTV;
  }
}
