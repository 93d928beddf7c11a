/*
 * Abstract binding for the deeplink payment dialog. It exposes the loading, failure and retry
 * views and the included pass card binding as public final fields. Its static inflate methods
 * build the layout's generated subclass through ViewDataBinding, and the one-argument overload
 * supplies the default binding component.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dornerio.tbapp.payment.R;

public abstract class DeeplinkPaymentDialogBinding extends ViewDataBinding {
    public final MaterialTextView backMtv;
    public final TextView errorDetailsTv;
    public final TextView errorHeadingTv;
    public final ConstraintLayout passCardContainer;
    public final ImageView intermediateStateIv;
    public final ConstraintLayout loadingStateCl;
    public final LottieAnimationView paymentFailedAnimationLav;
    public final LottieAnimationView paymentLoadingAnimationLav;
    public final MaterialButton retryMtv;
    /**
     * Binding of the included pass card layout, not a View; the subclass drives its pending state
     * and rebinds.
     */
    public final TbPassBottomsheetItemCardNewBinding passCard;

    protected DeeplinkPaymentDialogBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialTextView backMtv, TextView detailsTv, TextView errorDetailsTv, TextView errorHeadingTv,
            ConstraintLayout passCardContainer, TextView headingTv, ImageView intermediateStateIv,
            ConstraintLayout loadingStateCl, LottieAnimationView paymentFailedAnimationLav,
            LottieAnimationView paymentLoadingAnimationLav, MaterialButton retryMtv,
            TbPassBottomsheetItemCardNewBinding passCard) {
        super(bindingComponent, root, localFieldCount);
        this.backMtv = backMtv;
        this.errorDetailsTv = errorDetailsTv;
        this.errorHeadingTv = errorHeadingTv;
        this.passCardContainer = passCardContainer;
        this.intermediateStateIv = intermediateStateIv;
        this.loadingStateCl = loadingStateCl;
        this.paymentFailedAnimationLav = paymentFailedAnimationLav;
        this.paymentLoadingAnimationLav = paymentLoadingAnimationLav;
        this.retryMtv = retryMtv;
        this.passCard = passCard;
    }

    public static DeeplinkPaymentDialogBinding inflate(LayoutInflater inflater) {
        // Delegates with the process-wide default component held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeeplinkPaymentDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates R.layout.deeplink_payment_dialog with no parent and without attaching, so the
        // caller must place the returned root itself. The library picks the binding class
        // registered for this layout id, and the cast relies on that.
        return (DeeplinkPaymentDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.deeplink_payment_dialog, null, false, bindingComponent);
    }
}
