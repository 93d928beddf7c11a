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
 * Binding of the layout item_post_payment_select_course_details_cta: its views and variables.
 */
public abstract class KnowMoreBinding extends ViewDataBinding {
    protected KnowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static KnowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KnowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KnowMoreBinding>inflateInternal(inflater, R.layout.item_post_payment_select_course_details_cta, root, attachToRoot, component);
    }

    @NonNull
    public static KnowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KnowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<KnowMoreBinding>inflateInternal(inflater, R.layout.item_post_payment_select_course_details_cta, null, false, component);
    }

    public static KnowMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KnowMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (KnowMoreBinding)bind(component, view, R.layout.item_post_payment_select_course_details_cta);
    }
}
