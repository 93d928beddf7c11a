/*
 * Binds one information row. The root ConstraintLayout is slot 0 and goes straight into the base
 * class's rootLayout field, and five ids fill slots 1 to 5. No variables or observed fields exist,
 * so dirtyFlags only tracks whether a rebind is pending: -1 at creation, 1 after invalidateAll, 0
 * after executeBindings.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class InfoRowBindingImpl extends BaseInfoRowBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots must match the constructor casts; for example R.id.iv_right_arrow goes to slot 5
		// and is passed as rightArrowIcon.
		sViewsWithIds.put(R.id.iv_img, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.tv_subtitle, 3);
		sViewsWithIds.put(R.id.iv_info, 4);
		sViewsWithIds.put(R.id.iv_right_arrow, 5);
	}

	/**
	 * Starts with all bits set, so the row is pending until its first pass.
	 */
	private long dirtyFlags = -1;

	public InfoRowBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 6 slots: the root plus the five ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With localFieldCount 0 nothing is observed, so this always returns false.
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
			// Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	private InfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is cast to ConstraintLayout and passed as rootLayout, so the row's root doubles
		// as that field.
		super(bindingComponent, root, 0
				, (ImageView) bindings[1]
				, (ImageView) bindings[4]
				, (ImageView) bindings[5]
				, (ConstraintLayout) bindings[0]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		// rootLayout is only usable here because the super call above has already assigned it.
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
