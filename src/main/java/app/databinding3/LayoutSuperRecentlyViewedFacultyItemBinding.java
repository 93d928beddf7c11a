/*
 * Declares the five view fields of the layout_super_recently_viewed_faculty_item layout and leaves
 * finding them to a concrete subclass. That subclass passes facultyNameTv, designationTv,
 * selectionsTv, facultyImageIv and lessonsRv to the protected constructor, which only stores them.
 * The static inflate and bind methods return a binding typed as this abstract class. The concrete
 * type comes from the library's layout-to-binding mapping.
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
 * Binding of the layout layout_super_recently_viewed_faculty_item: its views and variables.
 */
public abstract class LayoutSuperRecentlyViewedFacultyItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView facultyNameTv;

    @NonNull
    public final android.widget.TextView designationTv;

    @NonNull
    public final android.widget.TextView selectionsTv;

    @NonNull
    public final android.widget.ImageView facultyImageIv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lessonsRv;

    /**
     * The three TextViews come first and share one type, so a subclass that passes them in the
     * wrong order still compiles but misassigns the fields.
     */
    protected LayoutSuperRecentlyViewedFacultyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView facultyNameTv,
            android.widget.TextView designationTv,
            android.widget.TextView selectionsTv,
            android.widget.ImageView facultyImageIv,
            androidx.recyclerview.widget.RecyclerView lessonsRv) {
        // The local field count is passed up unchanged for the base class's observer bookkeeping.
        super(_bindingComponent, _root, _localFieldCount);
        this.facultyNameTv = facultyNameTv;
        this.designationTv = designationTv;
        this.selectionsTv = selectionsTv;
        this.facultyImageIv = facultyImageIv;
        this.lessonsRv = lessonsRv;
    }

    /**
     * Delegates with the default component. The root supplies layout params, and it becomes the
     * parent only when attachToRoot is true.
     */
    @NonNull
    public static LayoutSuperRecentlyViewedFacultyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperRecentlyViewedFacultyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates R.layout.layout_super_recently_viewed_faculty_item and
        // constructs the binding registered for that layout id.
        return ViewDataBinding.<LayoutSuperRecentlyViewedFacultyItemBinding>inflateInternal(inflater, R.layout.layout_super_recently_viewed_faculty_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSuperRecentlyViewedFacultyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperRecentlyViewedFacultyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller decides where the detached root view is
        // added.
        return ViewDataBinding.<LayoutSuperRecentlyViewedFacultyItemBinding>inflateInternal(inflater, R.layout.layout_super_recently_viewed_faculty_item, null, false, component);
    }

    public static LayoutSuperRecentlyViewedFacultyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSuperRecentlyViewedFacultyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated view of this layout and casts it to this
        // type.
        return (LayoutSuperRecentlyViewedFacultyItemBinding)bind(component, view, R.layout.layout_super_recently_viewed_faculty_item);
    }
}
