/*
 * Exposes the text view and root container of the answer entry layout; a subclass finds them in
 * the inflated tree and supplies them.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DoubtCameraBinding extends ViewDataBinding {
  @NonNull public final TextView answerDoubtEt;

  @NonNull public final ConstraintLayout rootLayout;

  /**
   * The argument order must match the casts in the subclass constructor.
   */
  protected DoubtCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerDoubtEt, ImageView cameraIv, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerDoubtEt = answerDoubtEt;
    this.rootLayout = rootLayout;
  }
}
