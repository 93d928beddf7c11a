/*
 * Holds six views of a payment-details layout on top of the views that EmiAccessBottomsheetBinding
 * keeps. A concrete subclass can find every view once and hand them all to one constructor. This
 * class has no inflate or bind factories and no binding logic of its own; the subclass does the
 * lookup and the rebinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: PaymentDetailsBinding (the EMI access sheet's layout).
 */
public abstract class PaymentDetailsBaseBinding extends EmiAccessBottomsheetBinding {
    @NonNull
    public final android.widget.TextView detailsTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emiPendingCl;

    @NonNull
    public final android.view.View line;

    @NonNull
    public final android.widget.TextView payTv;

    @NonNull
    public final android.widget.TextView userNameTv;

    @NonNull
    public final android.widget.ImageView walletIv;

    protected PaymentDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView crossIv,
            android.widget.TextView descTv,
            androidx.constraintlayout.widget.ConstraintLayout detailsCl,
            android.widget.TextView detailsTv,
            androidx.constraintlayout.widget.ConstraintLayout emiPendingCl,
            android.view.View line,
            androidx.constraintlayout.widget.ConstraintLayout payCl,
            android.widget.TextView payTv,
            android.widget.TextView userNameTv,
            android.widget.ImageView walletIv) {
        // Six of the ten views go to the parent constructor, in an order unlike the alphabetical
        // parameter list. payTv and userNameTv are passed there and are also stored in this
        // class's own fields.
        super(_bindingComponent, _root, _localFieldCount, crossIv, detailsCl, payCl, userNameTv, descTv, payTv);
        this.detailsTv = detailsTv;
        this.emiPendingCl = emiPendingCl;
        this.line = line;
        this.payTv = payTv;
        this.userNameTv = userNameTv;
        this.walletIv = walletIv;
    }
}
