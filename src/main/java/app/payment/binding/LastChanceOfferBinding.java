/*
 * Abstract binding for a last-chance offer card. Of the views passed to the constructor, it keeps
 * only the title, percent, old price and new price text views as public fields.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LastChanceOfferBinding extends ViewDataBinding {
    public final TextView newPriceTv;
    public final TextView oldPriceTv;
    public final TextView percentTv;
    public final TextView titleTv;

    protected LastChanceOfferBinding(Object bindingComponent, View root, int localFieldCount, View dividerDashed,
            TextView lastChanceTv, TextView newPriceTv, TextView oldPriceTv, ImageView percentIv, TextView percentTv,
            ImageView timerIv, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.newPriceTv = newPriceTv;
        this.oldPriceTv = oldPriceTv;
        this.percentTv = percentTv;
        this.titleTv = titleTv;
    }
}
