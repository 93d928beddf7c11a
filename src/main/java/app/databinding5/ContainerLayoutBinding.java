/*
 * Exposes the RelativeLayout container of a layout as a public final field set once in the
 * constructor, after _localFieldCount and the root are forwarded unchanged to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerLayoutBinding extends ViewDataBinding {
  public final RelativeLayout container;

  protected ContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

}
