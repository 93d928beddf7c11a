/*
 * Exposes a recycler view and a type label as public final fields, assigned in the constructor
 * after the base binding is created from the root view.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding2 extends ViewDataBinding {

  // views
  public final RecyclerView list;
  public final TextView typeTV;

  protected RecyclerTextBinding2(Object bindingComponent, View root, int localFieldCount,
      RecyclerView list, TextView typeTV) {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
    this.typeTV = typeTV;
  }
}
