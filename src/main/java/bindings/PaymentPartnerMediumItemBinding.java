/*
 * Links the payment_partner_medium_item layout id to a binding type that inherits its view
 * mapping, dirty flags and rebind logic from CollectUpiBinding. This class adds only a constructor
 * and the static factories. The inflate overloads build the layout by id and return it as this
 * type, and bind wraps a view that is already inflated.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;
import app.payment.binding.CollectUpiBinding;

/**
 * Binding of the layout payment_partner_medium_item: the checkout's payment-choice card, whose views
 * CollectUpiBinding maps (its holders take it as a BaseCheckoutBinding).
 */
public class PaymentPartnerMediumItemBinding extends CollectUpiBinding {
    public PaymentPartnerMediumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes both arguments straight to the superclass, which maps the root's views.
        super(bindingComponent, root);
    }

    @NonNull
    public static PaymentPartnerMediumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; all inflation goes through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerMediumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the binding the library creates
        // for it, typed as this class.
        return ViewDataBinding.<PaymentPartnerMediumItemBinding>inflateInternal(inflater, R.layout.payment_partner_medium_item, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentPartnerMediumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerMediumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is detached and gets no layout parameters from a
        // parent.
        return ViewDataBinding.<PaymentPartnerMediumItemBinding>inflateInternal(inflater, R.layout.payment_partner_medium_item, null, false, component);
    }

    public static PaymentPartnerMediumItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPartnerMediumItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the library's mapper builds this class for this layout id.
        return (PaymentPartnerMediumItemBinding)bind(component, view, R.layout.payment_partner_medium_item);
    }
}
