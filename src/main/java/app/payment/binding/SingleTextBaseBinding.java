/*
 * Abstract binding for a layout with one message text view, which the constructor keeps as a
 * public field for subclasses and callers.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView messageText;

  protected SingleTextBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.TextView messageTV
  ) {
    super(bindingComponent, root, localFieldCount);
    this.messageText = messageTV;
  }
}
