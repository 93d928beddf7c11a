/*
 * Gives the item_tbselect_daily_schedule_date layout a typed binding with no view fields and no
 * variables, reached through static factories. The three-argument and one-argument inflate calls
 * fill in DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal with the layout id. bind wraps an already inflated view the same way, and its
 * cast relies on the library's mapper producing the concrete class.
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
 * Binding of the layout item_tbselect_daily_schedule_date: its views and variables.
 */
public abstract class WeekDateBinding extends ViewDataBinding {
    protected WeekDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WeekDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeekDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and the new view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<WeekDateBinding>inflateInternal(inflater, R.layout.item_tbselect_daily_schedule_date, root, attachToRoot, component);
    }

    @NonNull
    public static WeekDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeekDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated detached, and any layout params its root declares
        // are not applied.
        return ViewDataBinding.<WeekDateBinding>inflateInternal(inflater, R.layout.item_tbselect_daily_schedule_date, null, false, component);
    }

    public static WeekDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeekDateBinding bind(@NonNull View view, @Nullable Object component) {
        return (WeekDateBinding)bind(component, view, R.layout.item_tbselect_daily_schedule_date);
    }
}
