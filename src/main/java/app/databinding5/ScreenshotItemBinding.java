/*
 * Binds a screenshot list item made of a screenshot image, a delete icon and a time text. These
 * views and the root are handed to ImageCardBaseBinding, which owns the rootLayout field cleared
 * below. There are no variables or observable fields, so setVariable returns true for any id and
 * the dirty flag only records that a rebind is pending.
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

/**
 * item view for screenshot
 */
public class ScreenshotItemBinding extends ImageCardBaseBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Screenshot takes slot 1, delete icon slot 2 and time text slot 3; slot 0 is the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.screenshot_iv, 1);
		sViewsWithIds.put(R.id.delete_button_iv, 2);
		sViewsWithIds.put(R.id.time_tv, 3);
	}

	private long mDirtyFlags = -1L;

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting 1 keeps hasPendingBindings true until executeBindings resets it.
			this.mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(
		final int localFieldId,
		final Object object,
		final int fieldId
	) {
		switch (localFieldId) {
			default:
				break;
		}
		return false;
	}

	public ScreenshotItemBinding(
		@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
		final View root
	) {
		// Size 4 holds the root and the three id slots.
		this(
			bindingComponent,
			root,
			ViewDataBinding.mapBindings(
				bindingComponent,
				root,
				4,
				sIncludes,
				sViewsWithIds
			)
		);
	}

	private ScreenshotItemBinding(
		@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
		final View root,
		@NonNull final Object[] bindings
	) {
		// Arguments follow the superclass order, not slot order: delete icon 2, root 0, screenshot
		// 1, time 3. A mismatched index fails only at runtime.
		super(
			bindingComponent,
			root,
			0,
			(ImageView) bindings[2],
			(ConstraintLayout) bindings[0],
			(ImageView) bindings[1],
			(TextView) bindings[3]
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
