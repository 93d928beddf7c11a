/*
 * Base binding that accepts eight views from a subclass, four ImageViews and four
 * ConstraintLayouts in a fixed order. It stores none of them and only forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MultiImageBaseBinding extends ViewDataBinding {
  protected MultiImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expertIconFour, ImageView expertIconLayoutImageFive,
      ConstraintLayout expertIconLayoutLevelOne, ImageView expertIconLayoutLevelOneExpert,
      ConstraintLayout expertIconLayoutLevelTwo, ImageView expertIconLayoutLevelTwoExpert,
      ConstraintLayout expertIconLayoutLevelTwoExtra, ConstraintLayout linearLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
