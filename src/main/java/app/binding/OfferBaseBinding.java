/*
 * Gives typed access to the layout emi_how_it_works through static inflate and bind factories
 * keyed by that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The class is abstract and holds no fields, so its
 * subclass does the view mapping.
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

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout emi_how_it_works: its views and variables.
 */
public abstract class OfferBaseBinding extends ViewDataBinding {
    /**
     * Passes the component, the root and the local field count straight to ViewDataBinding.
     */
    protected OfferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static OfferBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfferBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates emi_how_it_works, into root only when attachToRoot is true, and casts the
        // mapped binding to this type.
        return ViewDataBinding.<OfferBaseBinding>inflateInternal(inflater, R.layout.emi_how_it_works, root, attachToRoot, component);
    }

    @NonNull
    public static OfferBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfferBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent and is not attached.
        return ViewDataBinding.<OfferBaseBinding>inflateInternal(inflater, R.layout.emi_how_it_works, null, false, component);
    }

    public static OfferBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfferBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated emi_how_it_works.
        return (OfferBaseBinding)bind(component, view, R.layout.emi_how_it_works);
    }
}
