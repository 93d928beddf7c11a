package app.payment.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout item_post_payment_select_course_details_cta: the views of IconLabelBaseBinding found by id.
 */
public class KnowMoreBindingImpl extends IconLabelBaseBinding {
    public KnowMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
