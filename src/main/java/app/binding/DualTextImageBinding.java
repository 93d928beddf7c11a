/*
 * Base binding that exposes the primary and secondary TextViews of a layout with two texts and an
 * image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  /**
   * Subclasses pass the image first, then the primary text, then the secondary text. The two
   * TextViews are stored in that order.
   */
  protected DualTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeImage, TextView primaryTextView, TextView secondaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }
}
