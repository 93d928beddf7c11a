/*
 * Binds a language row with a divider, a tick icon and an info text. All four views, including the
 * root, are passed to ContentBaseBinding2, which owns the rootLayout field used below. It binds no
 * variables, so the dirty flag only records that a rebind was requested.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class DividerLangBinding
extends ContentBaseBinding2
{

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.divider, 1);
		sViewsWithIds.put(R.id.tick_iv, 2);
		sViewsWithIds.put(R.id.lang_info, 3);
	}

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
				// Setting 1 keeps hasPendingBindings true until the scheduled executeBindings
				// clears it.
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

	public DividerLangBinding(
			@Nullable androidx.databinding.DataBindingComponent bindingComponent,
			View root
	)
	{
		// Size 4 holds the root and slots 1 to 3.
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
		);
	}

	private DividerLangBinding(
			androidx.databinding.DataBindingComponent bindingComponent,
			View root,
			Object[] bindings
	)
	{
		// Arguments follow the superclass constructor order, not slot order: root 0, divider 1,
		// info text 3, then tick 2. A wrong index where the view types differ shows up only at
		// runtime, as a ClassCastException.
		super(
				bindingComponent,
				root,
				0,
				(ConstraintLayout) bindings[0],
				(View) bindings[1],
				(TextView) bindings[3],
				(ImageView) bindings[2]
		);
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
