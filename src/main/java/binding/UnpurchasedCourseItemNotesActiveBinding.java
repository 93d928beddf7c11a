package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout unpurchased_course_item_notes_active: the views of UnpurchasedModuleBaseBinding, found by id.
 */
public class UnpurchasedCourseItemNotesActiveBinding extends app.course.binding.UnpurchasedModuleBaseBinding {
    public UnpurchasedCourseItemNotesActiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
