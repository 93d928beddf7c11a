/*
 * Supplies the inflate and bind factories for layout_super_landing_pitches and returns this
 * subclass of LayoutSyriLinPitchesBinding, whose constructor does the view lookup. Every path ends
 * in ViewDataBinding's inflateInternal or bind with the layout id from the base_tb_super module's
 * R class, and the result is cast back to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

/**
 * Binding of the layout layout_super_landing_pitches: its views found by id.
 */
public class SyriLinPitchesBinding extends LayoutSyriLinPitchesBinding {
    // LayoutSyriLinPitchesBinding finds the pitches' compose view (composeView) under this layout's root.
    public SyriLinPitchesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static SyriLinPitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent; the deprecated overload accepts any
        // component object.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SyriLinPitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SyriLinPitchesBinding>inflateInternal(inflater, R.layout.layout_super_landing_pitches, root, attachToRoot, component);
    }

    @NonNull
    public static SyriLinPitchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SyriLinPitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root gets no parent layout
        // params and stays detached until the caller adds it.
        return ViewDataBinding.<SyriLinPitchesBinding>inflateInternal(inflater, R.layout.layout_super_landing_pitches, null, false, component);
    }

    public static SyriLinPitchesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SyriLinPitchesBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here ties the view to this class, and the cast relies on the view
        // having been inflated from layout_super_landing_pitches.
        return (SyriLinPitchesBinding)bind(component, view, R.layout.layout_super_landing_pitches);
    }
}
