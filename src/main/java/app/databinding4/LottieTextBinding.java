/*
 * Takes a layout with a text action button, an animation view and a label; the constructor only
 * sets up the base binding with the root.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieTextBinding extends ViewDataBinding {

  protected LottieTextBinding(Object bindingComponent, View root, int localFieldCount,
      TextView actionButton, LottieAnimationView actionButton2, TextView actionButtonText) {
    super(bindingComponent, root, localFieldCount);

  }
}
