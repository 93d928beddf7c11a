/*
 * Base binding for a layout built around a RecyclerView; the protected constructor hands the root
 * and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

  protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recycler) {
    super(bindingComponent, root, localFieldCount);
  }
}
