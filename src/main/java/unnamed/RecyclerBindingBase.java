/*
 * Gives typed access to the single RecyclerView of the horizontal_rv layout, and builds the
 * binding either by inflating that layout or by attaching to a view that is already inflated. Each
 * inflate overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * hands off to its deprecated twin. That twin passes R.layout.horizontal_rv to
 * ViewDataBinding.inflateInternal, and both bind overloads take the same route through
 * ViewDataBinding.bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Binding of the layout horizontal_rv (a horizontal list): its views.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and set only here, so the reference stays the one handed in by the subclass that
        // built the binding.
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerBindingBase>inflateInternal(inflater, R.layout.horizontal_rv, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false creates the view detached, with no parent layout
        // params applied, so the caller must add it to a hierarchy itself.
        return ViewDataBinding.<RecyclerBindingBase>inflateInternal(inflater, R.layout.horizontal_rv, null, false, component);
    }

    public static RecyclerBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (RecyclerBindingBase)bind(component, view, R.layout.horizontal_rv);
    }
}
