/*
 * Abstract holder that exposes a card and its title text as public final fields, which a subclass
 * sets once through the protected constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {


    // views
    public final CardView cardView;
    public final TextView titleTv;

    /**
     * Arguments are positional, so a subclass must pass the views in this order.
     */
    protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CardView cardView
        ,TextView titleTv
        ,ImageView viewIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleTv = titleTv;
    }

}
