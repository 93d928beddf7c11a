/*
 * Declares the view fields of the undo snackbar layout, namely a message text, an undo icon and an
 * undo text, and the static ways to obtain a binding for it. The inflate overloads create the
 * views from the layout, and bind wraps a view already inflated from it. Each overload without a
 * component fills in DataBindingUtil's default component and delegates to the deprecated overload
 * that takes one. Every path therefore ends in inflateInternal or the inherited bind with the
 * layout id custom_snackbar_undo. A subclass supplies the actual views through the protected
 * constructor.
 */
package saved.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

/**
 * Binding of the layout custom_snackbar_undo: its views and variables.
 */
public abstract class CustomSnackbarUndoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView messageTv;
    @NonNull
    public final android.widget.ImageView undoIv;
    @NonNull
    public final android.widget.TextView undoTv;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged and sizes its table of observed
     * fields; the subclass in this package passes 0.
     */
    protected CustomSnackbarUndoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView messageTv, android.widget.ImageView undoIv, android.widget.TextView undoTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageTv = messageTv;
        this.undoIv = undoIv;
        this.undoTv = undoTv;
    }

    @NonNull
    public static CustomSnackbarUndoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomSnackbarUndoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false it stays
        // unattached and root only supplies layout parameters.
        return ViewDataBinding.<CustomSnackbarUndoBinding>inflateInternal(inflater, R.layout.custom_snackbar_undo, root, attachToRoot, component);
    }

    @NonNull
    public static CustomSnackbarUndoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomSnackbarUndoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is neither attached nor given layout
        // parameters from a container.
        return ViewDataBinding.<CustomSnackbarUndoBinding>inflateInternal(inflater, R.layout.custom_snackbar_undo, null, false, component);
    }

    public static CustomSnackbarUndoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomSnackbarUndoBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so a ClassCastException follows if the binding made for
        // that layout id is of another type.
        return (CustomSnackbarUndoBinding)bind(component, view, R.layout.custom_snackbar_undo);
    }
}
