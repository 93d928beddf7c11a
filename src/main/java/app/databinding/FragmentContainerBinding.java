/*
 * Base binding for a layout hosting a FragmentContainerView; the protected constructor passes the
 * root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {

  protected FragmentContainerBinding(Object bindingComponent, View root, int localFieldCount,
      FragmentContainerView container) {
    super(bindingComponent, root, localFieldCount);
  }
}
