package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.course.binding.LessonItemBinding;

/**
 * Binding of the layout purchased_course_lessons_item, the lesson row of a purchased module list:
 * the lesson row binding (LessonItemBinding) its holders (LessonItemViewHolder, the select page)
 * take.
 */
public class PurchasedCourseLessonsItemBinding extends LessonItemBinding {
    public PurchasedCourseLessonsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
