package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of skill_academy_key_highlights_items: the same views as the
 * portrait one.
 */
public class CoursePointerBindingImpl extends CalveDexKeyHighlightsItems {

    public CoursePointerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
