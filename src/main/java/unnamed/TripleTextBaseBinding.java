/*
 * Abstract base whose constructor takes subtitle, title and continue text views and forwards only
 * the component, root and field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBaseBinding extends ViewDataBinding {

  protected TripleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView congratsSubtitleTv, TextView congratsTitleTv, TextView continueTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
