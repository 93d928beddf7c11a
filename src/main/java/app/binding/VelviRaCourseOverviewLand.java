package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of course_selling_course_overview: the same views as the portrait one.
 */
public class VelviRaCourseOverviewLand extends VelviRaCourseOverview {

    public VelviRaCourseOverviewLand(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
