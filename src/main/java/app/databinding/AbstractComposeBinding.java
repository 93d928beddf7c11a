/*
 * Base binding for a layout whose root is a single ComposeView, held as a final field so callers
 * can set its Compose content.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractComposeBinding extends ViewDataBinding {
  public final ComposeView composeView;

  protected AbstractComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }
}
