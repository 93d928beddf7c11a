/*
 * Binds a counts layout whose root embeds the active_user_pass_layout_payment layout as a child
 * binding. mapBindings fills 7 slots: slot 0 is the ConstraintLayout root, slot 1 the included
 * AllaRexLayoutBinding and slots 2 to 6 the views with ids. The child is observed as local field
 * 0, and invalidation, pending checks and execution all pass down to it. dirtyFlags uses bit 0x1
 * for a child change and bit 0x2 for full invalidation.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.PaymentConstants;
import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class PassCountsBindingImpl extends AllaRexCountsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// setIncludes(0, ...) places the include directly in the root (slot 0), with its binding
		// in slot 1; 7 is the total slot count.
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(0, new String[]{"active_user_pass_layout_payment"}, new int[]{1},
				new int[]{R.layout.active_user_pass_layout_payment});
		sViewsWithIds = new SparseIntArray();
		// For example R.id.mock_test_count goes to slot 5, which the constructor passes as
		// mockTestCount.
		sViewsWithIds.put(R.id.titleHeadingTv, 2);
		sViewsWithIds.put(R.id.imageView23, 3);
		sViewsWithIds.put(R.id.exam_counts, 4);
		sViewsWithIds.put(R.id.mock_test_count, 5);
		sViewsWithIds.put(R.id.pyp_count, 6);
	}

	private final ConstraintLayout rootLayout;
	/**
	 * All bits set at creation, so the layout is pending until its first pass.
	 */
	private long dirtyFlags = -1;

	public PassCountsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Local field 0 is passLayout, observed because the constructor passes localFieldCount
			// 1.
			case 0:
				return onChangePassLayout((AllaRexLayoutBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * Sets bit 0x1 and returns true only when fieldId equals PaymentConstants.NONE; other ids
	 * change nothing and return false.
	 */
	private boolean onChangePassLayout(AllaRexLayoutBinding PassLayout, int fieldId) {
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
		// Runs the child's pending work in the same pass, after this binding's flags are cleared.
		ViewDataBinding.executeBindingsOn(passLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The child's pending state counts here too, so this can report true when dirtyFlags is 0.
		if (passLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets bit 0x2, then invalidates the child before scheduling, so one rebind covers
			// both.
			dirtyFlags = 0x2L;
		}
		passLayout.invalidateAll();
		requestRebind();
	}

	private PassCountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor: slot 1 is the child binding, slot 4
		// examCountsText and slot 2 titleHeadingText last.
		super(bindingComponent, root, 1
				, (AllaRexLayoutBinding) bindings[1]
				, (TextView) bindings[4]
				, (ImageView) bindings[3]
				, (TextView) bindings[5]
				, (TextView) bindings[6]
				, (TextView) bindings[2]
		);
		// Makes this binding the child's container, so the child's rebind requests are routed
		// through here.
		this.setContainedBinding(this.passLayout);
		this.rootLayout = (ConstraintLayout) bindings[0];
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
