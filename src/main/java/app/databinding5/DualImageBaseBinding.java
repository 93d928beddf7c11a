/*
 * Base binding that stores the three views a subclass passes, in order, as firstImage, secondImage
 * and label. The constructor's parameter names differ from the field names, so callers must
 * respect the argument order.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualImageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView label;

  protected DualImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView21, ImageView imageView22, TextView tvUgtStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = imageView21;
    this.secondImage = imageView22;
    this.label = tvUgtStart;
  }
}
