/*
 * Declares the four public views of item_select_course_categories and the static ways to get a
 * binding for that layout. The constructor only stores views handed in by a subclass;
 * CourseCategoryBindingImpl supplies them from its id map. inflate and bind return the binding the
 * library builds for the layout, typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_select_course_categories: its views and variables.
 */
public abstract class CourseCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView courseLogoIv;

    @NonNull
    public final com.google.android.material.card.MaterialCardView courseCard;

    @NonNull
    public final android.widget.TextView courseTitle;

    @NonNull
    public final android.widget.TextView courseCount;

    /**
     * Each view argument must come from the matching id slot; the casts happen in the subclass, so
     * a mismatch there puts the wrong view into a field here.
     */
    protected CourseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView courseLogoIv,
            com.google.android.material.card.MaterialCardView courseCard,
            android.widget.TextView courseTitle,
            android.widget.TextView courseCount) {
        // The local field count goes straight to ViewDataBinding; CourseCategoryBindingImpl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.courseLogoIv = courseLogoIv;
        this.courseCard = courseCard;
        this.courseTitle = courseTitle;
        this.courseCount = courseCount;
    }

    @NonNull
    public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CourseCategoryBinding>inflateInternal(inflater, R.layout.item_select_course_categories, root, attachToRoot, component);
    }

    @NonNull
    public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root view itself.
        return ViewDataBinding.<CourseCategoryBinding>inflateInternal(inflater, R.layout.item_select_course_categories, null, false, component);
    }

    public static CourseCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding that bind returns for the given view of this layout.
        return (CourseCategoryBinding)bind(component, view, R.layout.item_select_course_categories);
    }
}
