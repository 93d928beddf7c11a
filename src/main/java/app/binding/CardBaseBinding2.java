/*
 * Abstract base that holds four views of a card layout, passed in by a subclass from its mapped
 * view array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBaseBinding2 extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final MaterialCardView cardView;

    /**
     * Six views are passed in but only four are stored. The view-more image and the container
     * layout are not kept in any field, so they can't be reached through this class.
     */
    protected CardBaseBinding2(Object obj, View view, int n, ImageView viewMoreImg,
                               TextView titleText, TextView subtitleText, ImageView iconImage,
                               ConstraintLayout container, MaterialCardView cardView) {
        super(obj, view, n
        );
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.cardView = cardView;
    }
}
