/*
 * Abstract data-binding base that exposes three views of a card layout as public final fields,
 * each set once by a subclass constructor that passes in the views it looked up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonCardBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView imageView;
    public final TextView titleText;

    protected ButtonCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView completionBadgeImage, MaterialButton practiceNowButton, TextView titleTextView, TextView sliderItemCaption) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = completionBadgeImage;
        // Parameter order decides which view lands in which field: titleTextView goes to
        // actionText, sliderItemCaption to titleText, and the button argument is accepted but not
        // kept.
        this.actionText = titleTextView;
        this.titleText = sliderItemCaption;
    }
}
