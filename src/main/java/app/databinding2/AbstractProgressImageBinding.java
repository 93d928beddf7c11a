/*
 * Base binding that exposes three views of one layout as final fields: a cross image, a main image
 * and a progress bar. The protected constructor sets them once from views that a concrete subclass
 * has located.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  protected AbstractProgressImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView crossImage, ImageView imageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossImage = crossImage;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }
}
