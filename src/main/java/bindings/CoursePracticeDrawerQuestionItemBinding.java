package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding5.CytaNoQuestionBinding;

/**
 * Binding of the layout course_practice_drawer_question_item (a practice drawer's question row): the
 * implementation of CytaNoQuestionBinding, which the drawer's adapter inflates it as.
 */
public class CoursePracticeDrawerQuestionItemBinding extends CytaNoQuestionBinding {
    public CoursePracticeDrawerQuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
