/*
 * Abstract binding for a card layout. The constructor builds the ViewDataBinding base and assigns
 * the play-button ConstraintLayout to the one public field. Callers reach only that layout through
 * this type; the card, button, share, pause and subtext views passed in are not exposed.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout playButtonLayout;

    protected CardLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout playButtonLayout
            , MaterialCardView mContainer
            , TextView referButton
            , ImageView shareSingleExam
            , AppCompatImageView pauseButton
            , TextView subText) {
        super(bindingComponent, root, localFieldCount);
        this.playButtonLayout = playButtonLayout;
    }

}
