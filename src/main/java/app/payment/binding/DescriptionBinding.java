package app.payment.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout item_post_payment_select_course_details: the views of DescriptionBaseBinding found by id.
 */
public class DescriptionBinding extends DescriptionBaseBinding {
    public DescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
