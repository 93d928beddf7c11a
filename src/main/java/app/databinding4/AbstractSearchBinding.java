/*
 * Abstract binding base for a search screen that holds a search view, a recycler view and a
 * content view. It also holds two nested bindings, one for an empty state and one for a progress
 * bar, all as public final fields set once by the constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSearchBinding extends ViewDataBinding {
  /**
   * emptyStateBinding and progressBarBinding are binding objects rather than views. Callers reach
   * the included layouts' views through them, and every field must be non-null.
   */
  protected AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, TwoTextBaseBinding emptyStateBinding, SearchView searchView,
      TwoListBaseBinding progressBarBinding, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.emptyStateBinding = emptyStateBinding;
    this.searchView = searchView;
    this.progressBarBinding = progressBarBinding;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final View contentView;

  @NonNull
  public final TwoTextBaseBinding emptyStateBinding;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TwoListBaseBinding progressBarBinding;

  @NonNull
  public final RecyclerView recyclerView;
}
