/*
 * Base binding that takes an ImageView and a TextView from a subclass and exposes only the
 * TextView, as label. The image argument is not kept.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextSimpleBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  protected ImageTextSimpleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView footerTvx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = footerTvx;
  }
}
