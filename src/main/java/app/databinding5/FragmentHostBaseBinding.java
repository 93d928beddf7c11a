/*
 * Base binding that receives a FragmentContainerView and a ToolbarBinding2 and keeps only the
 * latter, as fragmentHost. The FragmentContainerView is accepted but not stored.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBaseBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding2 fragmentHost;

  protected FragmentHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, ToolbarBinding2 fragmentContainer0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentHost = fragmentContainer0;
  }
}
