/*
 * Declares the binding type for layout_course_selling_status_tag and exposes its TextView as
 * tagTv; a concrete subclass holds the binding logic. The static inflate and bind methods pass
 * that layout id to ViewDataBinding and DataBindingUtil, then cast the result to this type.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout layout_course_selling_status_tag: its views and variables.
 */
public abstract class LayoutVelviRaStatusTagBinding extends ViewDataBinding {
    /**
     * Assigned once, from the constructor argument.
     */
    @NonNull
    public final android.widget.TextView tagTv;

    /**
     * Subclasses hand in the TextView found in the tree, and their local field count is passed
     * unchanged to ViewDataBinding.
     */
    protected LayoutVelviRaStatusTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tagTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagTv = tagTv;
    }

    @NonNull
    public static LayoutVelviRaStatusTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVelviRaStatusTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root. With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<LayoutVelviRaStatusTagBinding>inflateInternal(inflater, R.layout.layout_course_selling_status_tag, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutVelviRaStatusTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVelviRaStatusTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's XML layout params are not resolved against a container.
        return ViewDataBinding.<LayoutVelviRaStatusTagBinding>inflateInternal(inflater, R.layout.layout_course_selling_status_tag, null, false, component);
    }

    public static LayoutVelviRaStatusTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVelviRaStatusTagBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the mapper returns a binding of another type for this
        // layout id.
        return (LayoutVelviRaStatusTagBinding)bind(component, view, R.layout.layout_course_selling_status_tag);
    }
}
