/*
 * Exposes one recycler view, allList, as a public field set once in the constructor after the base
 * binding is initialized.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

  // views
  public final RecyclerView allList;

  protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView allList) {
    super(bindingComponent, root, localFieldCount);

    this.allList = allList;
  }
}
