/*
 * Declares the five view fields of the layout_super_recently_viewed_course_item layout but does
 * not look the views up itself. A concrete subclass finds courseNameTv, lessonsCountTv,
 * courseImageIv, instructorNameTv and lessonsRv and passes them to the protected constructor. The
 * static inflate and bind methods let callers work with this abstract type. The concrete class
 * they receive is the one the library maps to this layout.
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
 * Binding of the layout layout_super_recently_viewed_course_item: its views and variables.
 */
public abstract class LayoutSuperRecentlyViewedCourseItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView courseNameTv;

    @NonNull
    public final android.widget.TextView lessonsCountTv;

    @NonNull
    public final android.widget.ImageView courseImageIv;

    @NonNull
    public final android.widget.TextView instructorNameTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lessonsRv;

    /**
     * The subclass must pass the views in this parameter order. Swapping two TextViews would
     * compile but point each field at the wrong view.
     */
    protected LayoutSuperRecentlyViewedCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView courseNameTv,
            android.widget.TextView lessonsCountTv,
            android.widget.ImageView courseImageIv,
            android.widget.TextView instructorNameTv,
            androidx.recyclerview.widget.RecyclerView lessonsRv) {
        // _localFieldCount is the number of observable fields the subclass tracks; it goes
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.courseNameTv = courseNameTv;
        this.lessonsCountTv = lessonsCountTv;
        this.courseImageIv = courseImageIv;
        this.instructorNameTv = instructorNameTv;
        this.lessonsRv = lessonsRv;
    }

    /**
     * Uses the default DataBindingComponent. The returned object is a concrete subclass instance,
     * typed as this base class.
     */
    @NonNull
    public static LayoutSuperRecentlyViewedCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperRecentlyViewedCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates R.layout.layout_super_recently_viewed_course_item and builds
        // whatever binding class is registered for it.
        return ViewDataBinding.<LayoutSuperRecentlyViewedCourseItemBinding>inflateInternal(inflater, R.layout.layout_super_recently_viewed_course_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSuperRecentlyViewedCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperRecentlyViewedCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is returned without being attached to any
        // container.
        return ViewDataBinding.<LayoutSuperRecentlyViewedCourseItemBinding>inflateInternal(inflater, R.layout.layout_super_recently_viewed_course_item, null, false, component);
    }

    public static LayoutSuperRecentlyViewedCourseItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSuperRecentlyViewedCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing root view of this layout and casts the result. A view from another
        // layout is rejected by the library.
        return (LayoutSuperRecentlyViewedCourseItemBinding)bind(component, view, R.layout.layout_super_recently_viewed_course_item);
    }
}
