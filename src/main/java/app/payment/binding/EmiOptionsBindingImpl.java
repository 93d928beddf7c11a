/*
 * Binds the EMI options sheet, which embeds a second binding for the emi_how_it_works layout.
 * mapBindings fills 12 slots: slot 0 is the LinearLayout root, slot 1 the ConstraintLayout holding
 * the include, slot 2 the included binding and slots 3 to 11 the views with ids. This binding
 * observes the included binding as local field 0 and passes invalidation, pending checks and
 * execution on to it, so both rebind together. dirtyFlags uses bit 0x1 for a change reported by
 * the included binding and bit 0x2 for a full invalidation.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.payment.PaymentConstants;
import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class EmiOptionsBindingImpl extends BaseEmiOptionsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// setIncludes(1, ...) marks the view in slot 1 as containing the emi_how_it_works include,
		// whose binding is placed in slot 2; 12 is the total slot count.
		sIncludes = new ViewDataBinding.IncludedLayouts(12);
		sIncludes.setIncludes(1, new String[]{"emi_how_it_works"}, new int[]{2},
				new int[]{R.layout.emi_how_it_works});
		sViewsWithIds = new SparseIntArray();
		// Ids fill slots 3 to 11; for example R.id.options_rv goes to slot 7, which the
		// constructor casts to RecyclerView for optionsList.
		sViewsWithIds.put(R.id.close_iv, 3);
		sViewsWithIds.put(R.id.upper_cl, 4);
		sViewsWithIds.put(R.id.emi_options_tv, 5);
		sViewsWithIds.put(R.id.pay_in_parts_subtitle_tv, 6);
		sViewsWithIds.put(R.id.options_rv, 7);
		sViewsWithIds.put(R.id.pay_in_emi_cl, 8);
		sViewsWithIds.put(R.id.pay_in_emi_tv, 9);
		sViewsWithIds.put(R.id.pay_in_full_cl, 10);
		sViewsWithIds.put(R.id.pay_in_full_tv, 11);
	}

	private final LinearLayout rootLayout;
	private final ConstraintLayout contentLayout;
	/**
	 * Starts with all bits set so the sheet counts as pending until its first execution.
	 */
	private long dirtyFlags = -1;

	public EmiOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Local field 0 is the included binding, observed because the constructor passes
			// localFieldCount 1.
			case 0:
				return onChangeEmiBinding((OfferBaseBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * Sets bit 0x1 and returns true only when fieldId equals PaymentConstants.NONE; any other
	 * field id leaves the flags alone and returns false.
	 */
	private boolean onChangeEmiBinding(OfferBaseBinding EmiBinding, int fieldId) {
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
		// Runs the included binding's pending work straight after clearing this binding's flags,
		// so one pass refreshes both layouts.
		ViewDataBinding.executeBindingsOn(emiHowItWorks);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the child counts as pending here, even when this binding's own flags are
		// zero.
		if (emiHowItWorks.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only the full-invalidation bit 0x2 is set; bit 0x1 is left for change notices from
			// the child.
			dirtyFlags = 0x2L;
		}
		// Invalidates the child before requesting this rebind, so the executeBindingsOn call finds
		// the child dirty.
		emiHowItWorks.invalidateAll();
		requestRebind();
	}

	private EmiOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the base constructor's parameters, not slot order: slot 3 is
		// closeButton, slot 2 the included binding, slot 4 upperLayout last.
		super(bindingComponent, root, 1
				, (ImageView) bindings[3]
				, (TextView) bindings[5]
				, (OfferBaseBinding) bindings[2]
				, (RecyclerView) bindings[7]
				, (ConstraintLayout) bindings[8]
				, (TextView) bindings[9]
				, (ConstraintLayout) bindings[10]
				, (TextView) bindings[11]
				, (TextView) bindings[6]
				, (ConstraintLayout) bindings[4]
		);
		// Makes this binding the container of the included one, so the child's rebind requests go
		// through this binding instead of running alone.
		this.setContainedBinding(this.emiHowItWorks);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentLayout = (ConstraintLayout) bindings[1];
		this.contentLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
