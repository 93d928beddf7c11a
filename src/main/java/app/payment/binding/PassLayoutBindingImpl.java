/*
 * Binds an AllaRexLayoutBinding layout, the type PassCountsBindingImpl embeds as passLayout, with
 * a text in slot 1 and a StudentsImgsCircleView in slot 2 under a ConstraintLayout root in slot 0.
 * It has no variables or observed fields, so dirtyFlags only marks whether a rebind is pending,
 * and executeBindings just clears it.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.StudentsImgsCircleView;
import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class PassLayoutBindingImpl extends AllaRexLayoutBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot numbers match the casts in the private constructor: 1 for passText, 2 for
		// studentsCircle.
		sViewsWithIds.put(R.id.pass_text, 1);
		sViewsWithIds.put(R.id.studens_circle, 2);
	}

	private final ConstraintLayout rootLayout;
	/**
	 * Starts at -1 so the layout is pending until its first pass.
	 */
	private long dirtyFlags = -1;

	public PassLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 3 slots: the root plus two ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed (localFieldCount 0), so this always returns false.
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
			// A nonzero value marks a pending pass until executeBindings sets it back to 0.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	private PassLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[1]
				, (StudentsImgsCircleView) bindings[2]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The root is held only here and its tag is cleared before setRootTag attaches this
		// binding to it.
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
