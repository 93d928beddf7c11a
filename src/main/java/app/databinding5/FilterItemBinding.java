/*
 * Abstract binding of the item_practice_drawer_filter layout: it adds no fields or logic to
 * CheckBoxBinding and serves as the type that the static inflate and bind methods return. Each of
 * those methods reaches the library with the item_practice_drawer_filter layout id, and the
 * binding the library builds is cast to this class.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_practice_drawer_filter: its views and variables.
 */
public abstract class FilterItemBinding extends CheckBoxBinding {
    /**
     * Passes the check box, icon and label straight to CheckBoxBinding, along with the field
     * count.
     */
    protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox checkBox, android.widget.ImageView iconView, android.widget.TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount, checkBox, iconView, labelText);
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The class is abstract, so the library has to build a concrete subclass for this layout
        // id, and the result is cast here.
        return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.item_practice_drawer_filter, root, attachToRoot, component);
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.item_practice_drawer_filter, null, false, component);
    }

    public static FilterItemBinding bind(@NonNull View view) {
        // Uses the library's default component when it wraps an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FilterItemBinding)bind(component, view, R.layout.item_practice_drawer_filter);
    }
}
