/*
 * Base binding for a footer layout that exposes its root ConstraintLayout as container, assigned
 * once in the constructor from the view a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFooterBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  protected AbstractFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerTv, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
