/*
 * Abstract base for a card layout with an image view, a constraint layout and a text view; its
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * declares no fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView courseIv, ConstraintLayout itemImproveYourScoreWithCl, TextView viewCourseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
