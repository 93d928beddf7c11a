/*
 * Abstract base binding that holds final references to a card, its title, subtitle and footer text
 * views, all set once by a subclass through the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final CardView card;

    public final TextView footerView;

    /**
     * The icon view is accepted as an argument but is not kept as a field.
     */
    protected CardTextBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView titleView,
        TextView subtitleView,
        ImageView iconView,
        CardView card,
        TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.card = card;
        this.footerView = footerView;
    }
}
