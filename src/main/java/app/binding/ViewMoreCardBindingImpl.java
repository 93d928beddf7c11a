package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout skill_academy_heading: ViewMoreCardBinding maps its views and binds them; this is the class the
 * module mapper creates for the layout.
 */
public class ViewMoreCardBindingImpl extends ViewMoreCardBinding {

    public ViewMoreCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
