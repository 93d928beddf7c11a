package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout emi_access_bottomsheet as the EMI access sheet reads it: the views it sets, found by the
 * layout's binding (PaymentDetailsBinding, through PaymentDetailsBaseBinding); the greeting is the layout's user name
 * text and the pay amount its pay text.
 */
public abstract class EmiAccessBottomsheetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView crossIv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsCl;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout payCl;
    @NonNull
    public final android.widget.TextView greetingTv;
    @NonNull
    public final android.widget.TextView descTv;
    @NonNull
    public final android.widget.TextView payAmountTv;

    protected EmiAccessBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView crossIv,
            androidx.constraintlayout.widget.ConstraintLayout detailsCl,
            androidx.constraintlayout.widget.ConstraintLayout payCl,
            android.widget.TextView greetingTv,
            android.widget.TextView descTv,
            android.widget.TextView payAmountTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.crossIv = crossIv;
        this.detailsCl = detailsCl;
        this.payCl = payCl;
        this.greetingTv = greetingTv;
        this.descTv = descTv;
        this.payAmountTv = payAmountTv;
    }
}
