/*
 * Base binding for a header with two TextViews and one ValneTroHeaderItem variable. Subclasses
 * implement setItem to store the item in mItem and schedule a rebind, and getItem reads it back.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem;

public abstract class ValneTroHeaderBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Null until a setItem implementation stores a value, so getItem returns null before then.
   */
  protected ValneTroHeaderItem mItem;

  /**
   * subtitleView is the first view argument and titleView the second.
   */
  protected ValneTroHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable ValneTroHeaderItem item);

  @Nullable
  public ValneTroHeaderItem getItem() {
    return mItem;
  }
}
