/*
 * Takes a layout with one recycler view; the constructor only initializes the base binding with
 * the root.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

  protected RecyclerBinding2(Object bindingComponent, View root, int localFieldCount,
      RecyclerView rv) {
    super(bindingComponent, root, localFieldCount);

  }
}
