/*
 * Base binding for a layout with a placeholder, a RecyclerView and an empty state; it declares no
 * fields of its own.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPlaceholderBinding extends ViewDataBinding {
  protected RecyclerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutPlaceholderList, RecyclerView list, View emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
