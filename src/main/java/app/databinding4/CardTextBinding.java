/*
 * Base binding that holds a material card view and a title text view as public final fields.
 * Subclasses pass both after the binding component, root and observed-field count, which go
 * straight to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
    public final com.google.android.material.card.MaterialCardView cardView;
    public final TextView titleText;

    protected CardTextBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.card.MaterialCardView cardView
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
    }
}
