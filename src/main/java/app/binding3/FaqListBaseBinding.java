/*
 * Abstract data-binding base for an FAQ list layout, exposing the root ConstraintLayout and an
 * inner LinearLayout as public final fields that the subclass constructor sets once.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FaqListBaseBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final LinearLayout listLayout;

  protected FaqListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.listLayout = listLayout;
  }
}
