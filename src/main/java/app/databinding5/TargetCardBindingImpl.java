package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout item_your_targets_full_width: the views of TargetFullWidthBinding found by id.
 */
public class TargetCardBindingImpl extends TargetFullWidthBinding {
    public TargetCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
