/*
 * Abstract binding for an expandable divider. It pairs a TextView, a Lottie animation view and an
 * ImageView. Note that the constructor order (image, animation, text) is the reverse of the field
 * order, so subclass calls must follow the parameters.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieImageBinding extends ViewDataBinding {

    public final TextView divider;
    public final LottieAnimationView dividerExpanderAnimation;
    public final ImageView expandableImageView;

    protected LottieImageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView expandableImageView
            , LottieAnimationView dividerExpanderAnimation
            , TextView divider) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.dividerExpanderAnimation = dividerExpanderAnimation;
        this.expandableImageView = expandableImageView;
    }

}
