package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ReferralEarnCoinsBinding.
 */
public abstract class BasePaymentOptionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backArrowReferIv;

    @NonNull
    public final android.widget.ImageView view2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout optionsLayout;

    @NonNull
    public final android.widget.Button titleText;

    @NonNull
    public final android.widget.Button cancelButton;

    @NonNull
    public final android.widget.LinearLayout com;

    @NonNull
    public final android.widget.TextView payButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view9;

    @NonNull
    public final android.widget.TextView buttonsCardview;

    @NonNull
    public final android.widget.LinearLayout view11;

    @NonNull
    public final android.widget.ImageView view12;

    @NonNull
    public final android.widget.ImageView view13;

    @NonNull
    public final android.widget.TextView priceText;

    @NonNull
    public final android.widget.ImageView view15;

    protected BasePaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView backArrowReferIv,
            android.widget.ImageView view2,
            androidx.constraintlayout.widget.ConstraintLayout footerLayout,
            androidx.constraintlayout.widget.ConstraintLayout optionsLayout,
            android.widget.Button titleText,
            android.widget.Button cancelButton,
            android.widget.LinearLayout com,
            android.widget.TextView payButton,
            androidx.constraintlayout.widget.ConstraintLayout view9,
            android.widget.TextView buttonsCardview,
            android.widget.LinearLayout view11,
            android.widget.ImageView view12,
            android.widget.ImageView view13,
            android.widget.TextView priceText,
            android.widget.ImageView view15) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowReferIv = backArrowReferIv;
        this.view2 = view2;
        this.footerLayout = footerLayout;
        this.optionsLayout = optionsLayout;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.com = com;
        this.payButton = payButton;
        this.view9 = view9;
        this.buttonsCardview = buttonsCardview;
        this.view11 = view11;
        this.view12 = view12;
        this.view13 = view13;
        this.priceText = priceText;
        this.view15 = view15;
    }
}
