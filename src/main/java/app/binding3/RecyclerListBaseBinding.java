/*
 * Abstract ViewDataBinding base exposing one RecyclerView as the public final recyclerList field,
 * assigned once from its constructor argument.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }
}
