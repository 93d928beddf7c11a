/*
 * Abstract base binding for fragment_section_instructions. It exposes no views of its own, so it
 * serves only as the type that its static inflate and bind factories return, casting whatever
 * binding the data binding runtime builds for that layout id.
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
 * Binding of the layout fragment_section_instructions: its views and variables.
 */
public abstract class InstructionsBinding extends ViewDataBinding {
    /**
     * Holds no view fields, so it only forwards the component, root and local field count.
     */
    protected InstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static InstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with an explicit component; the overloads without one use
        // DataBindingUtil's default.
        return ViewDataBinding.<InstructionsBinding>inflateInternal(inflater, R.layout.fragment_section_instructions, root, attachToRoot, component);
    }

    @NonNull
    public static InstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller places the root.
        return ViewDataBinding.<InstructionsBinding>inflateInternal(inflater, R.layout.fragment_section_instructions, null, false, component);
    }

    public static InstructionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InstructionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the runtime's result; the view must be the root of fragment_section_instructions.
        return (InstructionsBinding)bind(component, view, R.layout.fragment_section_instructions);
    }
}
