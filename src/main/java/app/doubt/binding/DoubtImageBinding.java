/*
 * Holds the caption text and icon image of an image layout, taken from views that a subclass finds
 * and passes to the constructor.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DoubtImageBinding extends ViewDataBinding {
  @NonNull public final TextView captionText;

  @NonNull public final ImageView iconImage;

  /**
   * ViewDataBinding receives the component, root and local field count before any view field is
   * set.
   */
  protected DoubtImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captionText, ImageView placeholderIcon, ImageView iconImage,
      ConstraintLayout rootLayout, TextView placeholderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.iconImage = iconImage;
  }
}
