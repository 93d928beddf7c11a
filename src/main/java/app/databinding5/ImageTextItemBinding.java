/*
 * Abstract data-binding base for an item with two images and a text view; it defines no view
 * fields and forwards only the base arguments.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {

  protected ImageTextItemBinding(Object obj, View view, int i2, ImageView imageView,
                                 ImageView imageView2, TextView textView) {
    super(obj, view, i2);
  }
}
