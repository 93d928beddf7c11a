/*
 * Abstract base whose constructor takes continue, subtitle and title text views and forwards only
 * the component, root and field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {

  protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueTv, TextView thanksSubtitleTv, TextView thanksTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
