/*
 * Abstract base that holds all four views of a layout with a container, a title, a Lottie
 * animation and a footer, each as passed in by the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBaseBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView titleText;
    public final LottieAnimationView animationView;
    public final ConstraintLayout footerLayout;

    /**
     * None of the views passed in is dropped; each of the four goes to the field of the same name.
     */
    protected LottieBaseBinding(Object obj, View view, int n, ConstraintLayout container,
                                        TextView titleText, LottieAnimationView animationView, ConstraintLayout footerLayout) {
        super(obj, view, n
        );
        this.container = container;
        this.titleText = titleText;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
    }
}
