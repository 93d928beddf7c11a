/*
 * Base binding for a layout holding a single ComposeView, which the subclass supplies and the
 * constructor keeps as a public final field.
 */
package app.databinding3;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBaseBinding extends ViewDataBinding {

  public final ComposeView composeView;

  protected ComposeViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeViewdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeViewdd;
  }
}
