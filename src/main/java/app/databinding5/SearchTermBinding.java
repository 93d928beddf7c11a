/*
 * Base binding for a search term row: text exposes the TextView, searchTerm holds the bound
 * SearchTerm variable, and subclasses implement setSearchTerm to assign it.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.search.SearchTerm;

public abstract class SearchTermBinding extends ViewDataBinding {
  protected SearchTerm searchTerm;

  public final TextView text;

  protected SearchTermBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchTag, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setSearchTerm(SearchTerm searchTerm);
}
