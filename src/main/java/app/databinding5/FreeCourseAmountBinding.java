/*
 * Binds a free course amount row. An image and a text go to ImageTextBaseBinding2, and the root
 * ConstraintLayout stays private here. There are no variables or observable fields, so setVariable
 * returns true for any id, and the dirty flag only marks that a rebind is pending until
 * executeBindings clears it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class FreeCourseAmountBinding
extends ImageTextBaseBinding2
{

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Image slot 1 and text slot 2 match the order in which the private constructor passes
		// them.
		sViewsWithIds.put(R.id.free_course_amount_iv, 1);
		sViewsWithIds.put(R.id.free_course_amount_tv, 2);
	}
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	private long mDirtyFlags = -1L;
	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value makes hasPendingBindings return true until the scheduled
				// rebind.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
				break;
		}
		return false;
	}

	public FreeCourseAmountBinding(
			@Nullable androidx.databinding.DataBindingComponent bindingComponent,
			View root
	)
	{
		// Size 3 covers root slot 0 and the two id slots.
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
		);
	}

	private FreeCourseAmountBinding(
			androidx.databinding.DataBindingComponent bindingComponent,
			View root,
			Object[] bindings
	)
	{
		super(
				bindingComponent,
				root,
				0,
				(ImageView) bindings[1],
				(TextView) bindings[2]
		);
		// The root's mapping tag is cleared before setRootTag attaches this binding.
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
