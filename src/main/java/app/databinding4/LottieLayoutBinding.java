/*
 * Abstract binding base for a title, a Lottie animation view and a subtitle; the constructor takes
 * all three but keeps none, passing only the component, root and field count upward.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLayoutBinding extends ViewDataBinding {
    protected LottieLayoutBinding(Object bindingComponent, View root, int localFieldCount
        ,TextView titleText
        ,LottieAnimationView lottieView
        ,TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
