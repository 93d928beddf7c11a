package app.payment.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout tb_pass_bottomsheet_item_card_new, the pass card: PassItemViewHolder
 * inflates it as a PlanCardBaseBinding (its plan card views), and the deep-link payment dialog
 * includes it under this name.
 */
public class TbPassBottomsheetItemCardNewBinding extends PlanCardBaseBinding {

    public TbPassBottomsheetItemCardNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
