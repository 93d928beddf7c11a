/*
 * Holds the three text views of a product price row: name, price and an EMI line, filled once by
 * ProductPriceBindingImpl.
 */
package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseProductPriceBinding extends ViewDataBinding {

	public final TextView emiText;
	public final TextView productName;
	public final TextView productPrice;

	/**
	 * Argument order is emiText, productName, productPrice, which the subclass matches with slots
	 * 3, 1 and 2.
	 */
	protected BaseProductPriceBinding(Object bindingComponent, View root, int localFieldCount, TextView emiText,
			TextView productName, TextView productPrice) {
		super(bindingComponent, root, localFieldCount);
		this.emiText = emiText;
		this.productName = productName;
		this.productPrice = productPrice;
	}
}
