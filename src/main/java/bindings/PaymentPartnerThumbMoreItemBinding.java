/*
 * Links the payment_partner_thumb_more_item layout id to a binding type whose view mapping, flags
 * and rebind logic come from MoreOptionBinding. This class adds only a constructor and the static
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
import app.payment.binding.MoreOptionBinding;

/**
 * Binding of the layout payment_partner_thumb_more_item: a thumb row's "more" item, whose views
 * MoreOptionBinding maps (MorePartnerThumbHolder takes it as a BaseFooterBinding).
 */
public class PaymentPartnerThumbMoreItemBinding extends MoreOptionBinding {
    public PaymentPartnerThumbMoreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes both arguments directly to the superclass, which maps the views.
        super(bindingComponent, root);
    }

    @NonNull
    public static PaymentPartnerThumbMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the four-argument overload performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerThumbMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the library-built binding typed as
        // this class.
        return ViewDataBinding.<PaymentPartnerThumbMoreItemBinding>inflateInternal(inflater, R.layout.payment_partner_thumb_more_item, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentPartnerThumbMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerThumbMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root is detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<PaymentPartnerThumbMoreItemBinding>inflateInternal(inflater, R.layout.payment_partner_thumb_more_item, null, false, component);
    }

    public static PaymentPartnerThumbMoreItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPartnerThumbMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the library's mapper builds this class for the layout id.
        return (PaymentPartnerThumbMoreItemBinding)bind(component, view, R.layout.payment_partner_thumb_more_item);
    }
}
