/*
 * Base binding that forwards component, root and local field count to ViewDataBinding. It stores
 * the single RecyclerView a subclass passes as the public recyclerView field.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerOnlyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = helpRecyclerView;
  }
}
