/*
 * Binds pay_in_parts_bottomsheet by reusing EmiBaseBinding's construction: the constructor
 * forwards to the base, which maps three slots through its close-image and LinearLayout ids, so
 * the exposed views are the base's closeIv and understandCl. Only the static inflate and bind
 * overloads differ, passing this layout id, which comes from the payment module's R rather than
 * the R the base imports.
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
 * Binding of the layout pay_in_parts_bottomsheet: its views found by id.
 */
public class EmiHowItWorksSheetBinding extends app.payment.binding.EmiBaseBinding {

    public EmiHowItWorksSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The base constructor does all mapping, tagging and dirty marking; nothing is added here.
        super(bindingComponent, root);
    }

    @NonNull
    public static EmiHowItWorksSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmiHowItWorksSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates pay_in_parts_bottomsheet and casts the library's binding for it to this type.
        return ViewDataBinding.<EmiHowItWorksSheetBinding>inflateInternal(inflater, R.layout.pay_in_parts_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static EmiHowItWorksSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmiHowItWorksSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EmiHowItWorksSheetBinding>inflateInternal(inflater, R.layout.pay_in_parts_bottomsheet, null, false, component);
    }

    public static EmiHowItWorksSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmiHowItWorksSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The library builds the binding for pay_in_parts_bottomsheet over an existing view, and
        // the result is cast to this class.
        return (EmiHowItWorksSheetBinding)bind(component, view, R.layout.pay_in_parts_bottomsheet);
    }
}
