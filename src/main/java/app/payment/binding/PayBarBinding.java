package app.payment.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout fragment_emi_deeplink: the pay bar's views (the EMI screen reads it as a
 * BasePayBarBinding).
 */
public class PayBarBinding extends BasePayBarBinding {

    public PayBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
