/*
 * Abstract binding for a rules row with a tick image. The constructor keeps the rules text as a
 * public field and does not store the tick image.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RulesTickBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView rulesTextView;

  protected RulesTickBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.TextView rulesTV
    , android.widget.ImageView tickImageView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.rulesTextView = rulesTV;
  }
}
