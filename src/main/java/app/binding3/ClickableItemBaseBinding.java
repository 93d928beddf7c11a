/*
 * Abstract ViewDataBinding base that holds the row's item and the selection view model; the
 * concrete binding reads both when its root is clicked.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.misc.BindingItem;
import diffing.ItemSelectionViewModel;

public abstract class ClickableItemBaseBinding extends ViewDataBinding {
  protected BindingItem item;

  /**
   * The click handler checks this for null and does nothing on a tap if it is unset.
   */
  protected ItemSelectionViewModel listener;

  protected ClickableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
