/*
 * Base binding that stores an ImageView, an appcompat SearchView and a ConstraintLayout exactly as
 * passed, each in a same-named public final field. A subclass only needs to supply its mapped
 * views in that order.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchLayout;

  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, SearchView searchView, ConstraintLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.searchView = searchView;
    this.searchLayout = searchLayout;
  }
}
