/*
 * Exposes the MaterialButton of the request_a_call layout and gives the static ways to get a
 * binding for it: inflate a new tree, with or without a parent, or bind a tree already inflated.
 * Every overload funnels into the library call that takes the layout id, passing the default
 * binding component when none is given. The concrete subclass does the view lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout request_a_call: its views and variables.
 */
public abstract class RequestCardBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton requestButton;

    /**
     * Takes the button as the subclass looked it up and stores it; the base keeps the component,
     * the root and the observed field count.
     */
    protected RequestCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton requestButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.requestButton = requestButton;
    }

    @NonNull
    public static RequestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RequestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RequestCardBinding>inflateInternal(inflater, R.layout.request_a_call, root, attachToRoot, component);
    }

    @NonNull
    public static RequestCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RequestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the new tree is never attached, and no parent layout params are applied
        // to its root.
        return ViewDataBinding.<RequestCardBinding>inflateInternal(inflater, R.layout.request_a_call, null, false, component);
    }

    public static RequestCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RequestCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (RequestCardBinding)bind(component, view, R.layout.request_a_call);
    }
}
