/*
 * Gives typed access to the image view that item_ongoing_series exposes and inflates or binds that
 * layout. ViewDataBinding resolves the concrete subclass from the layout id and hands the view to
 * the protected constructor. Overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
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
 * Binding of the layout item_ongoing_series: its views and variables.
 */
public abstract class ItemOngoingSeriesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivSeries;

    /**
     * ivSeries arrives already found by the concrete binding; this constructor only stores it.
     */
    protected ItemOngoingSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivSeries) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSeries = ivSeries;
    }

    @NonNull
    public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view joins root at once; otherwise root only
     * supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOngoingSeriesBinding>inflateInternal(inflater, R.layout.item_ongoing_series, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemOngoingSeriesBinding>inflateInternal(inflater, R.layout.item_ongoing_series, null, false, component);
    }

    public static ItemOngoingSeriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from item_ongoing_series, since the binding is looked up by that layout
     * id and cast to this type.
     */
    @Deprecated
    public static ItemOngoingSeriesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOngoingSeriesBinding)bind(component, view, R.layout.item_ongoing_series);
    }
}
