/*
 * Links the payment_partner_vertical_item layout id to a binding type whose view mapping and
 * rebind logic come from WalletPayBinding. This class adds only a constructor and the static
 * factories. The inflate overloads build the layout by id and return it as this type, and bind
 * wraps a view that is already inflated.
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
import app.payment.binding.WalletPayBinding;

/**
 * Binding of the layout payment_partner_vertical_item: a payment partner row, whose views
 * WalletPayBinding maps (the choice card's include is a WalletPayBaseBinding).
 */
public class PaymentPartnerVerticalItemBinding extends WalletPayBinding {
    public PaymentPartnerVerticalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes both arguments to the superclass, which maps the root's views.
        super(bindingComponent, root);
    }

    @NonNull
    public static PaymentPartnerVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; inflation happens in the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the binding the library builds,
        // typed as this class.
        return ViewDataBinding.<PaymentPartnerVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_item, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentPartnerVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root comes back detached and gets no layout parameters
        // from a parent.
        return ViewDataBinding.<PaymentPartnerVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_item, null, false, component);
    }

    public static PaymentPartnerVerticalItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPartnerVerticalItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the library's mapper creates for this view and layout id.
        return (PaymentPartnerVerticalItemBinding)bind(component, view, R.layout.payment_partner_vertical_item);
    }
}
