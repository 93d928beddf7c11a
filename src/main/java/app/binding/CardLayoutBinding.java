/*
 * Abstract binding base for a card layout that keeps only the image and title views out of the six
 * views a subclass passes in; the three layouts and the card view are received but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleText;

    /**
     * Subclasses must pass views in this exact order, since fields are filled by position, not by
     * view id.
     */
    protected CardLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layout0, ConstraintLayout cloutbook, MaterialCardView eventcard, ImageView mentorCardImage, TextView mentorCardTitle, ConstraintLayout layout6) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = mentorCardImage;
        this.titleText = mentorCardTitle;
    }
}
