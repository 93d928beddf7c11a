package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.ShimmerPurchasedBindingImpl;

/**
 * Binding of the layout fragment_super_purchased_dashboard, as the super dashboard reads it (a
 * ShimmerPurchasedBinding): the loader shimmer with its included placeholder rows, the empty view
 * and the list of dashboard rows.
 */
public class FeedbackDismissEvent extends ShimmerPurchasedBindingImpl {

    public FeedbackDismissEvent(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
