/*
 * Exposes a layout's FragmentContainerView as a public final field, set once by subclasses through
 * the protected constructor along with the root view.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHostBinding extends ViewDataBinding {

  public final FragmentContainerView fragmentContainer;

  protected FragmentHostBinding(Object bindingComponent, View root, int localFieldCount,
      FragmentContainerView fragmentContainer, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
