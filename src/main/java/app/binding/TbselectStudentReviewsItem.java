/*
 * Binds the tbselect_student_reviews_item layout by reusing StudentReviewBinding. The constructor
 * passes the component and root straight to that class, so all view lookup and flag handling
 * happen there. This class adds only the static inflate and bind methods, fixed to this layout id
 * and each returning this type.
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
 * Binding of the layout tbselect_student_reviews_item: its views found by id.
 */
public class TbselectStudentReviewsItem extends app.binding.StudentReviewBinding {

    public TbselectStudentReviewsItem(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both arguments go through unchanged; no mapping happens in this class.
        super(bindingComponent, root);
    }

    @NonNull
    public static TbselectStudentReviewsItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbselectStudentReviewsItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is typed to this class, so the binding created for the layout id must be
        // a TbselectStudentReviewsItem.
        return ViewDataBinding.<TbselectStudentReviewsItem>inflateInternal(inflater, R.layout.tbselect_student_reviews_item, root, attachToRoot, component);
    }

    @NonNull
    public static TbselectStudentReviewsItem inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the tree is never attached, and the default component is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbselectStudentReviewsItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TbselectStudentReviewsItem>inflateInternal(inflater, R.layout.tbselect_student_reviews_item, null, false, component);
    }

    public static TbselectStudentReviewsItem bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TbselectStudentReviewsItem bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout and casts the result to this type.
        return (TbselectStudentReviewsItem)bind(component, view, R.layout.tbselect_student_reviews_item);
    }
}
