/*
 * Holds the back arrow and the success message text for a payment-success layout; subclasses pass
 * the mapped views to the constructor, which stores them in final fields.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PaymentSuccessBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView backArrowIv;
    @NonNull
    public final TextView paymentSuccessfulTv;

    //bind
    protected PaymentSuccessBaseBinding(Object component, View root, int vid,
                                        ImageView backArrowIv,
                                        LottieAnimationView courseTickAv,
                                        TextView paymentSuccessfulTv) {
        // vid is forwarded as the count of observed local fields; PaymentSuccessBinding passes 0.
        super(component, root, vid);
        this.backArrowIv = backArrowIv;
        this.paymentSuccessfulTv = paymentSuccessfulTv;
    }
}
