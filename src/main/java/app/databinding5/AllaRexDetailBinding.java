package app.databinding5;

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
 * Binding of the layout test_pass_starts_from_item: its views and variables.
 */
public abstract class AllaRexDetailBinding extends ViewDataBinding {
    protected AllaRexDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AllaRexDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AllaRexDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AllaRexDetailBinding>inflateInternal(inflater, R.layout.test_pass_starts_from_item, root, attachToRoot, component);
    }

    @NonNull
    public static AllaRexDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AllaRexDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AllaRexDetailBinding>inflateInternal(inflater, R.layout.test_pass_starts_from_item, null, false, component);
    }

    public static AllaRexDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AllaRexDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (AllaRexDetailBinding)bind(component, view, R.layout.test_pass_starts_from_item);
    }
}
