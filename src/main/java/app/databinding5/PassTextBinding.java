/*
 * Gives an abstract entry point for the active_user_pass_layout layout. Subclasses pass the label
 * text view and the student images view up to StudentsImgsBinding. The static inflate and bind
 * methods ask the library for a binding of that layout; because this class is abstract, the object
 * they return is a concrete subclass that the library picks for that layout id.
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
 * Binding of the layout active_user_pass_layout: its views and variables.
 */
public abstract class PassTextBinding extends StudentsImgsBinding {
    protected PassTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView label, com.dornerio.tbapp.customviews.StudentsImgsCircleView studentImages) {
        // Forwards both views unchanged; this class adds no fields.
        super(_bindingComponent, _root, _localFieldCount, label, studentImages);
    }

    @NonNull
    public static PassTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PassTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument only sets the static type; the object itself comes from the library's
        // mapping for the layout.
        return ViewDataBinding.<PassTextBinding>inflateInternal(inflater, R.layout.active_user_pass_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PassTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PassTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PassTextBinding>inflateInternal(inflater, R.layout.active_user_pass_layout, null, false, component);
    }

    public static PassTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PassTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the view's binding is not a PassTextBinding.
        return (PassTextBinding)bind(component, view, R.layout.active_user_pass_layout);
    }
}
