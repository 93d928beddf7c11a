/*
 * Abstract binding for one instalment plan option row. It holds the option container, the
 * selection image, and text views for the pay-in label, price, frequency and rate as public final
 * fields. The constructor stores each view it receives, so a subclass must supply all six in this
 * parameter order.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InstalmentPlanOptionBinding extends ViewDataBinding {
    public final TextView frequencyTv;
    public final ConstraintLayout optionCl;
    public final TextView payInTv;
    public final TextView priceTv;
    public final ImageView selectOptionIv;
    public final TextView instalmentRateTv;

    protected InstalmentPlanOptionBinding(Object bindingComponent, View root, int localFieldCount,
            TextView frequencyTv, ConstraintLayout optionCl, TextView payInTv, TextView priceTv,
            ImageView selectOptionIv, TextView instalmentRateTv) {
        super(bindingComponent, root, localFieldCount);
        this.frequencyTv = frequencyTv;
        this.optionCl = optionCl;
        this.payInTv = payInTv;
        this.priceTv = priceTv;
        this.selectOptionIv = selectOptionIv;
        this.instalmentRateTv = instalmentRateTv;
    }
}
