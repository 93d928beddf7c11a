/*
 * Base binding that keeps a FrameLayout and a ToolbarBinding passed by a subclass. The first
 * argument is stored as frameLayout and the second as toolbarHost, so both stay reachable from the
 * binding.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameHostBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ToolbarBinding toolbarHost;

  protected FrameHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ToolbarBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = fragmentContainer;
    this.toolbarHost = toolbarView;
  }
}
