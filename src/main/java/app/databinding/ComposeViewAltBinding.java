/*
 * Exposes the single ComposeView of a layout as a public final field, set once by subclasses
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewAltBinding extends ViewDataBinding {

  public final ComposeView composeView;

  protected ComposeViewAltBinding(Object bindingComponent, View root, int localFieldCount,
      ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
  }
}
