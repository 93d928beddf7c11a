/*
 * Holds a transaction screen's FrameLayout root and an embedded PaymentStatusBaseBinding for the
 * transaction details, both supplied by TransactionBindingImpl.
 */
package app.payment.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTransactionBinding extends ViewDataBinding {

	/**
	 * Included binding rather than a view; TransactionBindingImpl observes it and forwards rebinds
	 * to it.
	 */
	public final PaymentStatusBaseBinding transactionDetail;
	public final FrameLayout container;

	protected BaseTransactionBinding(Object bindingComponent, View root, int localFieldCount,
			ConstraintLayout backgroundLayout, PaymentStatusBaseBinding transactionDetail, FrameLayout container) {
		super(bindingComponent, root, localFieldCount);
		this.transactionDetail = transactionDetail;
		this.container = container;
	}
}
