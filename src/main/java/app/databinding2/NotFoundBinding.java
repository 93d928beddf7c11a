/*
 * Base binding for the not-found screen; of the three views it receives, only placeholderView is
 * kept, as a public field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class NotFoundBinding extends ViewDataBinding {
  public final View placeholderView;

  protected NotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView26, View include13, View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
  }
}
