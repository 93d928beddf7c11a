/*
 * Abstract base binding for an onboarding card. Subclasses pass the heading and main ImageViews
 * and the sub-heading TextView, and the constructor initialises ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OnBoardingBaseBinding extends ViewDataBinding {
  protected OnBoardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onBoardingHeading, ImageView onBoardingImage, TextView onBoardingSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
