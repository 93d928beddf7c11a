/*
 * Base binding that exposes the TextView of a layout with one text and one image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Subclasses pass the TextView before the ImageView. The text view is stored as textView.
   */
  protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
