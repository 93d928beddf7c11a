/*
 * Gives typed access to the four text views of item_past_classes and inflates or binds that
 * layout. The concrete binding that ViewDataBinding picks for the layout id finds these views and
 * passes them, in a fixed order, to the protected constructor. Overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package app.masterclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

/**
 * Binding of the layout item_past_classes: its views and variables.
 */
public abstract class ItemPastClassesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvClassName;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.TextView tvMonth;

    @NonNull
    public final android.widget.TextView tvDate;

    /**
     * The four views must come in the order tvClassName, tvCategory, tvMonth, tvDate; all are
     * TextViews, so a swap would compile but fill the wrong fields.
     */
    protected ItemPastClassesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvClassName,
            android.widget.TextView tvCategory,
            android.widget.TextView tvMonth,
            android.widget.TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClassName = tvClassName;
        this.tvCategory = tvCategory;
        this.tvMonth = tvMonth;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ItemPastClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPastClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPastClassesBinding>inflateInternal(inflater, R.layout.item_past_classes, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPastClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPastClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, root layout attributes that need a parent are dropped until the
        // caller adds the view.
        return ViewDataBinding.<ItemPastClassesBinding>inflateInternal(inflater, R.layout.item_past_classes, null, false, component);
    }

    public static ItemPastClassesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPastClassesBinding bind(@NonNull View view, @Nullable Object component) {
        // bind needs the root of an inflated item_past_classes; the result is cast to this type.
        return (ItemPastClassesBinding)bind(component, view, R.layout.item_past_classes);
    }
}
