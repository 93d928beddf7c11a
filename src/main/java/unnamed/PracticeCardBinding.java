/*
 * Exposes a practice card's CardView, title and subtitle as typed fields. The concrete subclass
 * finds the card's views and passes all five to this constructor, which forwards binding state to
 * ViewDataBinding and stores three of them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PracticeCardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView subTitleTv;
    @NonNull
    public final android.widget.TextView titleTv;

    protected PracticeCardBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.ImageView practiceIv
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
