/*
 * Abstract base binding that publishes one TextView as a public final field, taken from the
 * constructor's textView argument. Subclasses also pass another text view, an icon image and a
 * title text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding2 extends ViewDataBinding {
  public final TextView textView;

  protected TextBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView, ImageView iconImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
