/*
 * Base binding for a filter item that exposes the filter TextView and keeps the selected flag,
 * category, query and listener. FilterBindingImpl implements the four setters by writing these
 * protected fields, and the getters read them back, so a value set earlier is the one a later
 * click passes on.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base.FilterListener;

/**
 * Holds the state handed to the filter listener on click.
 */
public abstract class AbstractFilterBinding extends ViewDataBinding {
  /**
   * A wrapper Boolean, so it can be null; this class gives it a setter but no getter.
   */
  protected Boolean selected;

  protected String category;

  protected FilterListener listener;

  protected String query;

  @NonNull
  public final TextView filterText;

  protected AbstractFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterText = filterText;
  }

  /**
   * All four setters accept null; in FilterBindingImpl a null listener makes a click do nothing.
   */
  public abstract void setCategory(@Nullable String category);

  public abstract void setListener(@Nullable FilterListener listener);

  public abstract void setQuery(@Nullable String query);

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public String getCategory() {
    return category;
  }

  @Nullable
  public FilterListener getListener() {
    return listener;
  }

  @Nullable
  public String getQuery() {
    return query;
  }
}
