/*
 * Abstract binding base for a form screen. A subclass hands in the views found in the layout, and
 * the constructor keeps five of them (slider image, slider title, message input, coordinator and
 * action button) as public final fields for callers to read.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CoordinatorFormBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final CoordinatorLayout coordinatorLayout;
    public final EditText inputText;
    public final ImageView imageView;
    public final TextView titleText;

    /**
     * Twelve view arguments arrive in a fixed order; only five are stored, and the other seven are
     * not referenced after super returns.
     */
    protected CoordinatorFormBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, MaterialCardView mentorsTipsCardview, ImageView sliderImageview, TextView sliderTitleTextview, TextView captionTextView, EditText messageTextview, TextView inputLabelTextView, TextView messageTextview1, MaterialCardView fragKaUpperRedirection, ConstraintLayout fragKaMiddleRedirection, CoordinatorLayout coordinatorLayout, MaterialButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = sliderImageview;
        this.titleText = sliderTitleTextview;
        // inputText takes the first message field (messageTextview), not messageTextview1, which
        // is not stored.
        this.inputText = messageTextview;
        this.coordinatorLayout = coordinatorLayout;
        this.actionButton = actionButton;
    }
}
