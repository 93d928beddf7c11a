/*
 * Binding for a state row that holds an icon and a text view inside a LinearLayout root. It maps
 * both views by id and hands them to ImageTextBaseBinding. Its bind cycle is driven by one dirty
 * bit and updates no views.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class ModuleStateBinding extends ImageTextBaseBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// These are slots 1 and 2 of the mapBindings array. Slot 0 is the tagged root
		// LinearLayout.
		sViewsWithIds.put(R.id.state_icon_iv, 1);
		sViewsWithIds.put(R.id.state_text_tv, 2);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout stateLayout;

	public ModuleStateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: the root plus the two id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ModuleStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		this.stateLayout = (android.widget.LinearLayout) bindings[0];
		this.stateLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This class marks invalidation with bit 0x2, not 0x1. hasPendingBindings only
				// checks for a nonzero value, so the choice of bit does not change its answer.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Resets all bits, so invalidateAll must run again before hasPendingBindings reports
			// true.
			mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
