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
 * Base of the bindings that share these views: PaymentDetailsBinding.
 */
public abstract class PaymentDetailsBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView crossIv;

    @NonNull
    public final android.widget.TextView descTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsCl;

    @NonNull
    public final android.widget.TextView detailsTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emiPendingCl;

    @NonNull
    public final android.view.View line;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout payCl;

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
        super(_bindingComponent, _root, _localFieldCount);
        this.crossIv = crossIv;
        this.descTv = descTv;
        this.detailsCl = detailsCl;
        this.detailsTv = detailsTv;
        this.emiPendingCl = emiPendingCl;
        this.line = line;
        this.payCl = payCl;
        this.payTv = payTv;
        this.userNameTv = userNameTv;
        this.walletIv = walletIv;
    }
}
