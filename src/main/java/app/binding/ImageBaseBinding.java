/*
 * Abstract base binding that publishes a single ImageView as a public final field. Its two
 * constructors let subclasses be built from layouts with or without a surrounding
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {
  public final ImageView imageView;

  /**
   * For layouts where the image sits inside a ConstraintLayout; the image field is filled exactly
   * as in the image-only constructor.
   */
  protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /** The layout of ImageBinding has the image alone. */
  protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
