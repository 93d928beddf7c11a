/*
 * Abstract holder for a layout that includes a toolbar and a FrameLayout. It exposes the included
 * toolbar's own binding as includeToolbar, which the subclass observes and rebinds together with
 * itself.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding includeToolbar;

  protected ToolbarContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl, ToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
  }
}
