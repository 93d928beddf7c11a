package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of include_expired_select_course_bottom_layout: the same views
 * as the portrait one.
 */
public class ExpiredCourseBindingVariant extends ExpiredCourseBindingImpl {

    public ExpiredCourseBindingVariant(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
