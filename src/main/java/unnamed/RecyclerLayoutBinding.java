/*
 * Abstract base whose constructor takes a RecyclerView and forwards only the component, root and
 * field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView improveYourScoreWithRv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
