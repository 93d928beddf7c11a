/*
 * Holds typed references to the views of a news card layout so callers can reach the card, title
 * and subtitle without lookups. The concrete subclass finds the views and passes them to the
 * constructor, which hands binding state to ViewDataBinding and keeps three of them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DailyNewsCardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView subTitleTv;
    @NonNull
    public final android.widget.TextView titleTv;

    protected DailyNewsCardBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.ImageView dailyNewsIv
        , final androidx.cardview.widget.CardView cardView
        , final android.widget.TextView subTitleTv
        , final android.widget.TextView titleTv
        , final android.widget.ImageView viewIv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
    }
}
