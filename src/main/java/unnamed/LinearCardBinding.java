/*
 * Abstract holder for a card layout with a top image, titles, three LinearLayouts, a
 * ConstraintLayout and a close button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LinearCardBinding extends ViewDataBinding {


    // views
    public final CardView cardView;

    /**
     * Views arrive positionally in this order. The card is stored in the public field, and the
     * first three arguments go to ViewDataBinding.
     */
    protected LinearCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout centerGridCl
        ,Button closeBtn
        ,LinearLayout firstLl
        ,CardView cardView
        ,LinearLayout secondLl
        ,TextView subTitleTv
        ,LinearLayout thirdLl
        ,TextView titleTv
        ,ImageView topIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

}
