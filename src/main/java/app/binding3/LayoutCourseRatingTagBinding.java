/*
 * Declares the binding type for layout_course_rating_tag and exposes its TextView as tagTv, while
 * a concrete subclass supplies the binding logic. The static inflate and bind methods pass the
 * layout id to ViewDataBinding and DataBindingUtil, then cast what comes back to this type.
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
 * Binding of the layout layout_course_rating_tag: its views and variables.
 */
public abstract class LayoutCourseRatingTagBinding extends ViewDataBinding {
    /**
     * Assigned once, from the constructor argument.
     */
    @NonNull
    public final android.widget.TextView tagTv;

    /**
     * Subclasses pass in the TextView they found in the tree, and their local field count goes
     * straight to ViewDataBinding.
     */
    protected LayoutCourseRatingTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tagTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagTv = tagTv;
    }

    @NonNull
    public static LayoutCourseRatingTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseRatingTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root. When attachToRoot is false, root only supplies layout params.
        return ViewDataBinding.<LayoutCourseRatingTagBinding>inflateInternal(inflater, R.layout.layout_course_rating_tag, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCourseRatingTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseRatingTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's XML layout params are not resolved against a container.
        return ViewDataBinding.<LayoutCourseRatingTagBinding>inflateInternal(inflater, R.layout.layout_course_rating_tag, null, false, component);
    }

    public static LayoutCourseRatingTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCourseRatingTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the mapper builds a binding of another type
        // for this layout id.
        return (LayoutCourseRatingTagBinding)bind(component, view, R.layout.layout_course_rating_tag);
    }
}
