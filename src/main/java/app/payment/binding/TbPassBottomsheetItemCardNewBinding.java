package app.payment.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout tb_pass_bottomsheet_item_card_new, the pass card: PassItemViewHolder
 * inflates it as a PlanCardBaseBinding (its plan card views), and the deep-link payment dialog
 * includes it under this name and sets the card's title, validity, prices, offer, coupon line,
 * recommended tag and selection marks.
 */
public class TbPassBottomsheetItemCardNewBinding extends PlanCardBaseBinding {
    @NonNull
    public final android.widget.TextView recommendedTag;
    @NonNull
    public final android.view.View selectedIndicator;
    @NonNull
    public final android.widget.ImageView tickIv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView validityTv;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.TextView oldPriceTv;
    @NonNull
    public final android.widget.LinearLayout offerContainer;
    @NonNull
    public final android.widget.TextView offerTv;
    @NonNull
    public final android.widget.TextView couponAppliedTv;

    public TbPassBottomsheetItemCardNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.recommendedTag = root.findViewById(R.id.recommendedTag);
        this.selectedIndicator = root.findViewById(R.id.selectedIndicator);
        this.tickIv = root.findViewById(R.id.tickIv);
        this.titleTv = root.findViewById(R.id.titleTv);
        this.validityTv = root.findViewById(R.id.validityTv);
        this.priceTv = root.findViewById(R.id.priceTv);
        this.oldPriceTv = root.findViewById(R.id.oldPriceTv);
        this.offerContainer = root.findViewById(R.id.offerContainer);
        this.offerTv = root.findViewById(R.id.offerTv);
        this.couponAppliedTv = root.findViewById(R.id.couponAppliedTv);
    }
}
