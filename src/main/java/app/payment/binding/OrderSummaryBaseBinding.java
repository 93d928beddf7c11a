/*
 * Abstract binding for the order summary screen. Of the three views the constructor receives, only
 * the recycler view is kept as a field; the loading and toolbar arguments, typed as plain View,
 * are dropped.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OrderSummaryBaseBinding extends ViewDataBinding {
  // views
  public final androidx.recyclerview.widget.RecyclerView orderSummaryRecyclerView;

  protected OrderSummaryBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.view.View includeLoading
    , androidx.recyclerview.widget.RecyclerView orderSummaryRV
    , android.view.View toolbarActionbar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.orderSummaryRecyclerView = orderSummaryRV;
  }
}
