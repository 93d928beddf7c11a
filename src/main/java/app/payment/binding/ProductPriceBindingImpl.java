/*
 * Binds a product price row: a ConstraintLayout root in slot 0 and three text views in slots 1 to
 * 3 for name, price and EMI text. No variables are bound, so dirtyFlags only records a pending
 * rebind, set to 1 by invalidateAll and cleared by executeBindings.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class ProductPriceBindingImpl extends BaseProductPriceBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot numbers follow the ids here, not the base constructor's argument order.
		sViewsWithIds.put(R.id.product_name_tv, 1);
		sViewsWithIds.put(R.id.product_price_tv, 2);
		sViewsWithIds.put(R.id.emi_tv, 3);
	}

	private final ConstraintLayout rootLayout;
	/**
	 * All bits set at creation, so the row counts as pending until executed.
	 */
	private long dirtyFlags = -1;

	public ProductPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 4 slots: the root plus the three ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldCount is 0, so no observed field can report a change.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Marks a pending pass; requestRebind then schedules executeBindings, which clears the
			// flag.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	private ProductPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order is emiText, productName, productPrice, so the slots go in as 3, 1, 2.
		super(bindingComponent, root, 0
				, (TextView) bindings[3]
				, (TextView) bindings[1]
				, (TextView) bindings[2]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's tag before setRootTag attaches this binding and invalidateAll
		// schedules the first pass.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
