/*
 * Abstract base for bindings of what_will_you_get_title_item. It declares no views or variables
 * and only passes the component, root and field count to ViewDataBinding. Its static inflate and
 * bind methods return this type, while the object actually built is a concrete subclass;
 * TitleItemBindingImpl is one.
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
 * Binding of the layout what_will_you_get_title_item: its views and variables.
 */
public abstract class TitleItemBinding extends ViewDataBinding {
    /**
     * Protected, so only subclasses can build it, and each subclass chooses the local field count.
     */
    protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Because the class is abstract, the instance returned is of whatever subclass is created
        // for this layout id.
        return ViewDataBinding.<TitleItemBinding>inflateInternal(inflater, R.layout.what_will_you_get_title_item, root, attachToRoot, component);
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TitleItemBinding>inflateInternal(inflater, R.layout.what_will_you_get_title_item, null, false, component);
    }

    public static TitleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view's binding is a TitleItemBinding.
        return (TitleItemBinding)bind(component, view, R.layout.what_will_you_get_title_item);
    }
}
