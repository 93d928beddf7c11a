package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of item_tbselect_unique_feature_horizontal: the same views as the portrait one.
 */
public class ItemTbselectUniqueFeatureHorizontalLand extends ItemTbselectUniqueFeatureHorizontal {

    public ItemTbselectUniqueFeatureHorizontalLand(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
