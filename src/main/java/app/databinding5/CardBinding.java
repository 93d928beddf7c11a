/*
 * Abstract base binding for a card layout that publishes four of the views passed to its
 * constructor as fields, for callers to fill in.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView detailText;
    public final TextView titleText;
    public final MaterialCardView cardView;

    /**
     * The leading cardView View and the AppCompatImageView are not kept; the badge ImageView
     * becomes iconView and the description TextView becomes detailText.
     */
    protected CardBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final View cardView, final TextView subscription24Title, final ImageView subscription24Badge,
        final AppCompatImageView subscription24Image, final TextView subscription24Description, final MaterialCardView subscription24Card) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = subscription24Title;
        this.iconView = subscription24Badge;
        this.detailText = subscription24Description;
        this.cardView = subscription24Card;
    }
}
