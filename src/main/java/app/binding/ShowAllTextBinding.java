/*
 * Exposes the single TextView of the item_hide_show_list_emi layout and the static ways to obtain
 * a binding for it. The inflate overloads create a new tree, optionally under a parent and
 * attached to it, while bind wraps a tree already inflated. All of them pass the layout id to the
 * library, with the default binding component when none is given.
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
 * Binding of the layout item_hide_show_list_emi: its views and variables.
 */
public abstract class ShowAllTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView showAllText;

    /**
     * Stores the text view as the subclass found it; the base keeps the component, the root and
     * the observed field count.
     */
    protected ShowAllTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView showAllText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showAllText = showAllText;
    }

    @NonNull
    public static ShowAllTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowAllTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShowAllTextBinding>inflateInternal(inflater, R.layout.item_hide_show_list_emi, root, attachToRoot, component);
    }

    @NonNull
    public static ShowAllTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowAllTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShowAllTextBinding>inflateInternal(inflater, R.layout.item_hide_show_list_emi, null, false, component);
    }

    public static ShowAllTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShowAllTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding the library returns for this layout is a
        // ShowAllTextBinding.
        return (ShowAllTextBinding)bind(component, view, R.layout.item_hide_show_list_emi);
    }
}
