/*
 * Concrete binding for a layout that declares no variables. It finds the loading view and the
 * RecyclerView by id and keeps the root ConstraintLayout. It tracks one dirty bit that
 * invalidateAll sets and executeBindings clears, so a rebind does no view work.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class BrireRixListBinding extends BrireRixBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Each value is a slot in the array that mapBindings returns. Slot 0 holds the tagged root
		// layout, so the id-mapped slots start at 1.
		sViewsWithIds.put(R.id.loading_items, 1);
		sViewsWithIds.put(R.id.module_list_rv, 2);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public BrireRixListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: the root in slot 0 plus the two id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private BrireRixListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.view.View) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[2]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// mapBindings finds the root through its binding tag, and clearing the tag afterwards
		// leaves the view's tag free for other uses.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// The all-ones field initializer runs right after super returns, so this call
				// overwrites it with the single bit this class uses.
				mDirtyFlags = 0x1L;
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
