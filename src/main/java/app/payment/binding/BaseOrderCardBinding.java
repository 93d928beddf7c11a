/*
 * Holds seven view references of an order card, the card itself, text views named for cost,
 * product name, purchase date, emiText and status, and a status layout, for a subclass binding to
 * fill once at construction.
 */
package app.payment.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the order card's binding (OrderCardBinding, layout new_transaction_item), the type
 * TransactionViewHolder reads its views through.
 */
public abstract class BaseOrderCardBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @NonNull
    public final android.widget.TextView costText;
    @NonNull
    public final android.widget.TextView productNameText;
    @NonNull
    public final android.widget.TextView purchaseDateText;
    @NonNull
    public final android.widget.TextView emiText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.LinearLayout statusLayout;

    /**
     * The subclass passes the views it mapped in this parameter order; each is stored unchecked
     * and cannot be replaced later, since the fields are final.
     */
    protected BaseOrderCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.card.MaterialCardView card
            , android.widget.TextView costText
            , android.widget.TextView productNameText
            , android.widget.TextView purchaseDateText
            , android.widget.TextView emiText
            , android.widget.TextView statusText
            , android.widget.LinearLayout statusLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.costText = costText;
        this.productNameText = productNameText;
        this.purchaseDateText = purchaseDateText;
        this.emiText = emiText;
        this.statusText = statusText;
        this.statusLayout = statusLayout;
    }
}
