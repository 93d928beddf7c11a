/*
 * Abstract binding base for a payment item layout. Its constructor takes six views but stores none
 * of them, passing only the component, root and field count to ViewDataBinding.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentBaseBinding extends ViewDataBinding {

  protected PaymentBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.TextView amountTV
    , androidx.constraintlayout.widget.ConstraintLayout itemLayout
    , android.widget.TextView subtitleTV
    , android.widget.TextView titleTV
    , android.widget.ImageView validateImage
    , android.widget.TextView validateTV
  ) {
    super(bindingComponent, root, localFieldCount);
  }
}
