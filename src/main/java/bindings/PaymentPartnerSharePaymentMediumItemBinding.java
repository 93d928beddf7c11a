/*
 * Links the payment_parter_share_payment_medium_item layout id to a binding type whose view
 * mapping and rebind logic come from InnerRecyclerBindingImpl. This class adds only a constructor
 * and the static factories. The inflate overloads build the layout by id and return it as this
 * type, and bind wraps a view that is already inflated. The layout id is spelled "parter", and
 * every factory here must keep using that exact resource name.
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
import app.payment.binding.InnerRecyclerBindingImpl;

/**
 * Binding of the layout payment_parter_share_payment_medium_item: the share-payment choice card, whose
 * views InnerRecyclerBindingImpl maps (SharePaymentMediumViewHolder takes it as a BaseInnerRecyclerBinding).
 */
public class PaymentPartnerSharePaymentMediumItemBinding extends InnerRecyclerBindingImpl {
    public PaymentPartnerSharePaymentMediumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Hands both arguments to the superclass, which does all view mapping.
        super(bindingComponent, root);
    }

    @NonNull
    public static PaymentPartnerSharePaymentMediumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the overload that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerSharePaymentMediumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the binding the library creates,
        // typed as this class.
        return ViewDataBinding.<PaymentPartnerSharePaymentMediumItemBinding>inflateInternal(inflater, R.layout.payment_parter_share_payment_medium_item, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentPartnerSharePaymentMediumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerSharePaymentMediumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the root is returned detached, with no layout
        // parameters from a parent.
        return ViewDataBinding.<PaymentPartnerSharePaymentMediumItemBinding>inflateInternal(inflater, R.layout.payment_parter_share_payment_medium_item, null, false, component);
    }

    public static PaymentPartnerSharePaymentMediumItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPartnerSharePaymentMediumItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library's mapper builds for this view and layout id.
        return (PaymentPartnerSharePaymentMediumItemBinding)bind(component, view, R.layout.payment_parter_share_payment_medium_item);
    }
}
