/*
 * Base binding that exposes only the outer ConstraintLayout of its layout, as componentLayout, set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDoubtsBinding extends ViewDataBinding {
  public final ConstraintLayout componentLayout;

  /**
   * componentLayout is the first view parameter and componentCl the second; the subclass passes
   * the layout root as componentLayout.
   */
  protected AbstractDoubtsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout componentLayout, ConstraintLayout componentCl, View divider, ImageView dot1,
      ImageView dot2, ImageView dot3, ImageView doubtClearIv, TextView getYourDoubtsTv,
      TextView quickResolutionTv, TextView text1, TextView text2, TextView text3, View view1,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLayout = componentLayout;
  }
}
