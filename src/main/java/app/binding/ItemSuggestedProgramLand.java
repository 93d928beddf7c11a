package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of item_suggested_program: the same views as the portrait one.
 */
public class ItemSuggestedProgramLand extends ItemSuggestedProgram {

    public ItemSuggestedProgramLand(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
