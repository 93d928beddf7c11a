/*
 * Abstract binding with no view fields for the speed_indicator_bottom_layout layout. Its static
 * methods inflate the layout or bind an existing view, and the object they return is a concrete
 * subclass chosen by the library.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout speed_indicator_bottom_layout: its views and variables.
 */
public abstract class SpeedIndicatorBottomBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding; a subclass supplies the views and bindings.
     */
    protected SpeedIndicatorBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SpeedIndicatorBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpeedIndicatorBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns whatever concrete binding the library maps to this layout id.
        // The generic type only casts it to this abstract class.
        return ViewDataBinding.<SpeedIndicatorBottomBinding>inflateInternal(inflater, R.layout.speed_indicator_bottom_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SpeedIndicatorBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpeedIndicatorBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must attach the returned root.
        return ViewDataBinding.<SpeedIndicatorBottomBinding>inflateInternal(inflater, R.layout.speed_indicator_bottom_layout, null, false, component);
    }

    public static SpeedIndicatorBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpeedIndicatorBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library choose the subclass for the view, and the result is cast
        // to this base type.
        return (SpeedIndicatorBottomBinding)bind(component, view, R.layout.speed_indicator_bottom_layout);
    }
}
