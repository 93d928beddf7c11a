/*
 * Holds an image layout's ConstraintLayout root and its ImageView as public final fields, passed
 * in once by subclasses through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutImageBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  protected LayoutImageBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
  }
}
