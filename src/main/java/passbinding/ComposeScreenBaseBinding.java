/*
 * Base binding exposing one ComposeView field, filled by the subclass constructor from the
 * inflated screen layout; it carries no variables of its own.
 */
package passbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeScreenBaseBinding extends ViewDataBinding {

  @NonNull public final ComposeView composeView;

  protected ComposeScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);

    this.composeView = composeView;
  }
}
