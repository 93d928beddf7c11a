/*
 * Declares an abstract binding type for the fragment_series_details_tab layout, with static
 * factories. inflate and bind go through the library's layout-id lookup and cast whatever binding
 * it builds for that layout to this type. The constructor only forwards to ViewDataBinding.
 */
package databinding;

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
 * Binding of the layout fragment_series_details_tab: its views and variables.
 */
public abstract class LivePollDao extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observable slots the runtime reserves for this binding.
     */
    protected LivePollDao(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LivePollDao inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivePollDao inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the binding built for fragment_series_details_tab is not a
        // LivePollDao.
        return ViewDataBinding.<LivePollDao>inflateInternal(inflater, R.layout.fragment_series_details_tab, root, attachToRoot, component);
    }

    @NonNull
    public static LivePollDao inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivePollDao inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<LivePollDao>inflateInternal(inflater, R.layout.fragment_series_details_tab, null, false, component);
    }

    public static LivePollDao bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivePollDao bind(@NonNull View view, @Nullable Object component) {
        // Same cast as in inflate, for a view already inflated from this layout.
        return (LivePollDao)bind(component, view, R.layout.fragment_series_details_tab);
    }
}
