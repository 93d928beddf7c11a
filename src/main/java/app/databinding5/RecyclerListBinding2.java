/*
 * Exposes one RecyclerView as the public final field list, assigned after the component, root and
 * field count reach ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  public final RecyclerView list;

  protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
