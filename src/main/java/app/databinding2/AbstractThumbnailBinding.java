/*
 * Base binding that exposes only the thumbnail ImageView; the protected constructor also receives
 * the root layout, a second image and a label, which it does not store.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailView;

  protected AbstractThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, ImageView thumbnailView,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
  }
}
