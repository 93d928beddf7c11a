package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout course_selling_demo_lesson_item (a demo lesson's card): the views of ContentBaseBinding3, found by its ids.
 */
public class LiveClassCardBindingImpl extends ContentBaseBinding3 {

    public LiveClassCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
