/*
 * Binds a transaction screen whose FrameLayout root embeds the item_transaction_detail layout as a
 * child binding. mapBindings fills 3 slots: slot 0 is the root container, slot 1 the included
 * PaymentStatusBaseBinding and slot 2 the background ConstraintLayout. The child is observed as
 * local field 0 and receives this binding's invalidation and execution, and its pending state
 * counts as this binding's. dirtyFlags uses bit 0x1 for a child change and bit 0x2 for full
 * invalidation.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.PaymentConstants;
import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class TransactionBindingImpl extends BaseTransactionBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// setIncludes(0, ...) puts the include in the root (slot 0) with its binding in slot 1; 3
		// is the slot count.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[]{"item_transaction_detail"}, new int[]{1},
				new int[]{R.layout.item_transaction_detail});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.background_cl, 2);
	}

	/**
	 * -1 keeps the screen pending until its first execution.
	 */
	private long dirtyFlags = -1;

	public TransactionBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Local field 0 is transactionDetail, observed because localFieldCount is 1.
			case 0:
				return onChangeTransactionDetail((PaymentStatusBaseBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * Sets bit 0x1 and returns true only when fieldId equals PaymentConstants.NONE; other field
	 * ids are ignored and return false.
	 */
	private boolean onChangeTransactionDetail(PaymentStatusBaseBinding TransactionDetail, int fieldId) {
		if (fieldId == PaymentConstants.NONE) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		// Executes the child's pending bindings in the same pass, so the detail layout refreshes
		// together with this screen.
		ViewDataBinding.executeBindingsOn(transactionDetail);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// A dirty child makes this binding report pending work even when its own flags are 0.
		if (transactionDetail.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 marks full invalidation; the child is invalidated next, then one rebind is
			// scheduled.
			dirtyFlags = 0x2L;
		}
		transactionDetail.invalidateAll();
		requestRebind();
	}

	private TransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor: background slot 2, child binding slot 1, root
		// container slot 0.
		super(bindingComponent, root, 1
				, (ConstraintLayout) bindings[2]
				, (PaymentStatusBaseBinding) bindings[1]
				, (FrameLayout) bindings[0]
		);
		// Registers this binding as the child's container, so the child's rebind requests go
		// through here.
		this.setContainedBinding(this.transactionDetail);
		// container is the root view, set by the super call, so its tag is cleared only after that
		// call.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
