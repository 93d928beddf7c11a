/*
 * Abstract data-binding base for a header item with an image and a text view; only the base
 * arguments reach ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

  protected ItemHeaderBinding(Object obj, View view, int i2, ImageView imageView,
                              TextView textView) {
    super(obj, view, i2);
  }
}
