/*
 * Abstract base binding that exposes an ImageView and a TextView as public final fields. The image
 * comes from the header argument and the text from the title argument. Subclasses pass these in
 * together with two ConstraintLayouts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding2 extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  protected ContentBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, ConstraintLayout layout1, ImageView header,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = header;
    this.textView = title;
  }
}
