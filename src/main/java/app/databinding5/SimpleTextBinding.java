/*
 * Gives the practice_item_header layout typed inflate and bind entry points, all tied to that one
 * layout id. Its views are handed to ConstraintBinding through the protected constructor. It holds
 * no state of its own, and as an abstract class it leaves the rebinding methods to a concrete
 * subclass.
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
 * Binding of the layout practice_item_header: its views and variables (the practice list's header
 * holder reads it as a ConstraintBinding).
 */
public abstract class SimpleTextBinding extends ConstraintBinding {
    protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView title) {
        // Passes the root ConstraintLayout and the title TextView up unchanged; this class stores
        // nothing itself.
        super(_bindingComponent, _root, _localFieldCount, root, title);
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The object built is whichever binding class the library maps to practice_item_header;
        // callers see only this abstract type.
        return ViewDataBinding.<SimpleTextBinding>inflateInternal(inflater, R.layout.practice_item_header, root, attachToRoot, component);
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SimpleTextBinding>inflateInternal(inflater, R.layout.practice_item_header, null, false, component);
    }

    public static SimpleTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleTextBinding bind(@NonNull View view, @Nullable Object component) {
        // bind resolves by layout id, so a view from another layout does not yield this type.
        return (SimpleTextBinding)bind(component, view, R.layout.practice_item_header);
    }
}
