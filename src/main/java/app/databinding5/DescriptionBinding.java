/*
 * Binds a description block with a heading and a body text. The two text views go to
 * TitleBaseBinding, while the root ConstraintLayout stays private here. Nothing is bound from
 * data: setVariable returns true for any id, executeBindings only clears the dirty flag, and
 * invalidateAll sets it and asks for a rebind.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class DescriptionBinding
extends TitleBaseBinding
{

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Body text takes slot 1 and heading slot 2; the private constructor passes them to the
		// superclass heading first, as slot 2 then slot 1.
		sViewsWithIds.put(R.id.description_text_tv, 1);
		sViewsWithIds.put(R.id.description_heading_tv, 2);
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

	public DescriptionBinding(
			@Nullable androidx.databinding.DataBindingComponent bindingComponent,
			View root
	)
	{
		// Array size 3 holds the root in slot 0 plus slots 1 and 2.
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
		);
	}

	private DescriptionBinding(
			androidx.databinding.DataBindingComponent bindingComponent,
			View root,
			Object[] bindings
	)
	{
		super(
				bindingComponent,
				root,
				0,
				(TextView) bindings[2],
				(TextView) bindings[1]
		);
		// Slot 0 is the root; its mapping tag is cleared before setRootTag attaches this binding
		// to it.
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
