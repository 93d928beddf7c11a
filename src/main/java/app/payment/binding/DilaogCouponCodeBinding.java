/*
 * Abstract binding for the coupon code dialog. It exposes the apply button and the edit text where
 * the code is typed, and provides static inflate methods that create the layout's generated
 * subclass through ViewDataBinding.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dornerio.tbapp.payment.R;

public abstract class DilaogCouponCodeBinding extends ViewDataBinding {
    public final MaterialButton applyButton;
    public final AppCompatEditText couponCodeEditText;

    protected DilaogCouponCodeBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton applyButton, TextInputLayout couponCodeLayout, AppCompatEditText couponCodeEditText,
            TextView labelTv) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.couponCodeEditText = couponCodeEditText;
    }

    public static DilaogCouponCodeBinding inflate(LayoutInflater inflater) {
        // Convenience overload that passes DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DilaogCouponCodeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and unattached; the cast holds because the library returns the
        // binding registered for this layout id.
        return (DilaogCouponCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dilaog_coupon_code, null,
                false, bindingComponent);
    }
}
