/*
 * Abstract binding for a layout with a FrameLayout, which keeps no view fields of its own.
 */
package app.payment.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

	/**
	 * Passes only the root and field count up.
	 */
	protected BaseFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
		super(bindingComponent, root, localFieldCount);
	}
}
