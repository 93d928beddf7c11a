/*
 * Abstract base that exposes the card container and action button of a card layout as public final
 * fields, set once by a concrete subclass through the protected constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardContainer;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    /**
     * A subclass must pass its views in exactly this parameter order. localFieldCount goes to
     * ViewDataBinding as the number of observable objects the subclass will watch.
     */
    protected ActionCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView iconView
        , @NonNull androidx.cardview.widget.CardView cardContainer
        , @NonNull android.widget.TextView titleText
        , @NonNull android.widget.TextView messageText
        , @NonNull com.google.android.material.button.MaterialButton actionButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardContainer = cardContainer;
        this.actionButton = actionButton;
    }

}
