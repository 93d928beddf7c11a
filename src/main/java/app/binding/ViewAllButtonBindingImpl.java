package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout item_view_all_suggested_courses: ViewAllButtonBinding maps its views and binds them; this is the class the
 * module mapper creates for the layout.
 */
public class ViewAllButtonBindingImpl extends ViewAllButtonBinding {

    public ViewAllButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
