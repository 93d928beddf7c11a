/*
 * Gives the item_our_happy_students layout typed inflate and bind entry points, each tied to that
 * layout id. Its three views, an image and two texts, are handed to IconTextBinding through the
 * protected constructor. The class holds no state and, being abstract, leaves the rebinding
 * methods to a concrete subclass.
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
 * Binding of the layout item_our_happy_students: its views and variables.
 */
public abstract class StudentCardBinding extends IconTextBinding {
    protected StudentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView icon, android.widget.TextView studentName, android.widget.TextView studentDescription) {
        // Passes the icon, the name text and the description text up in that order; the
        // superclass's parameter order must match it.
        super(_bindingComponent, _root, _localFieldCount, icon, studentName, studentDescription);
    }

    @NonNull
    public static StudentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_our_happy_students; the object returned is whichever binding class the
        // library maps to that layout.
        return ViewDataBinding.<StudentCardBinding>inflateInternal(inflater, R.layout.item_our_happy_students, root, attachToRoot, component);
    }

    @NonNull
    public static StudentCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StudentCardBinding>inflateInternal(inflater, R.layout.item_our_happy_students, null, false, component);
    }

    public static StudentCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudentCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolved by layout id, so a view from another layout does not yield this type.
        return (StudentCardBinding)bind(component, view, R.layout.item_our_happy_students);
    }
}
