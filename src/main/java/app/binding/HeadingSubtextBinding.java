/*
 * Declares the abstract binding type for financial_header_layout, which holds its container
 * LinearLayout and offers factories that inflate or bind that layout. Each factory without a
 * component argument fills in DataBindingUtil's default component and forwards to the deprecated
 * overload. That overload asks the data binding library for the concrete binding of the layout and
 * returns it as this type.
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
 * Binding of the layout financial_header_layout: its views and variables.
 */
public abstract class HeadingSubtextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks; subclasses supply the container view they found.
     */
    protected HeadingSubtextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static HeadingSubtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeadingSubtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeadingSubtextBinding>inflateInternal(inflater, R.layout.financial_header_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and unattached, which leaves the caller to place the root view.
     */
    @NonNull
    public static HeadingSubtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeadingSubtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeadingSubtextBinding>inflateInternal(inflater, R.layout.financial_header_layout, null, false, component);
    }

    public static HeadingSubtextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadingSubtextBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeadingSubtextBinding)bind(component, view, R.layout.financial_header_layout);
    }
}
