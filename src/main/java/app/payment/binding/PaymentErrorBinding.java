/*
 * Gives typed access to six views of the payment error bottom sheet, and static entry points that
 * create such a binding, either by inflating the layout or by attaching to a view already inflated
 * from it. Each inflate and bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated twin, which hands the layout id to
 * ViewDataBinding. The view fields are final and are filled once, by the subclass constructor that
 * locates the views.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout payment_error_bottom_sheet: its views and variables.
 */
public abstract class PaymentErrorBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton paymentRetryBtn;

    @NonNull
    public final android.widget.TextView secondaryActionTv;

    @NonNull
    public final android.widget.TextView errorTitleText;

    @NonNull
    public final android.widget.TextView errorSubtitleText;

    @NonNull
    public final android.widget.TextView paymentErrorActionBtn;

    @NonNull
    public final android.widget.ImageView errorImage;

    /**
     * Called by subclasses after they have found the views; the local field count goes to
     * ViewDataBinding, and each view argument is stored in the matching field.
     */
    protected PaymentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton paymentRetryBtn,
            android.widget.TextView secondaryActionTv,
            android.widget.TextView errorTitleText,
            android.widget.TextView errorSubtitleText,
            android.widget.TextView paymentErrorActionBtn,
            android.widget.ImageView errorImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentRetryBtn = paymentRetryBtn;
        this.secondaryActionTv = secondaryActionTv;
        this.errorTitleText = errorTitleText;
        this.errorSubtitleText = errorSubtitleText;
        this.paymentErrorActionBtn = paymentErrorActionBtn;
        this.errorImage = errorImage;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaymentErrorBinding>inflateInternal(inflater, R.layout.payment_error_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the returned root is detached and has no parent-derived
     * layout parameters.
     */
    @NonNull
    @Deprecated
    public static PaymentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PaymentErrorBinding>inflateInternal(inflater, R.layout.payment_error_bottom_sheet, null, false, component);
    }

    public static PaymentErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the binding returned for the view is not a
     * PaymentErrorBinding.
     */
    @Deprecated
    public static PaymentErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (PaymentErrorBinding)bind(component, view, R.layout.payment_error_bottom_sheet);
    }
}
