/*
 * Binding for a test row. It maps four views by id and passes the root ConstraintLayout from slot
 * 0 to TestItemBaseBinding2 as rootLayout. Its bind cycle only sets and clears one dirty bit, with
 * no view work.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class TestItemBinding3 extends TestItemBaseBinding2  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// These are slots 1 to 4. Slot 0 is the tagged root.
		sViewsWithIds.put(R.id.bottom_divider, 1);
		sViewsWithIds.put(R.id.imageView7, 2);
		sViewsWithIds.put(R.id.test_title_tv, 3);
		sViewsWithIds.put(R.id.goto_iv, 4);
	}

	public TestItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots: the root plus four id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private TestItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order and parameter order differ. Each cast follows the type of the base parameter
		// it fills.
		super(bindingComponent, root, 0
			, (android.view.View) bindings[1]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.TextView) bindings[3]
			);
		// The base constructor has already assigned rootLayout, so its tag can be cleared here.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Overwrites the all-ones field initializer, which ran right after super, with the
				// one bit this class uses.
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
            // Returns true for every id and stores nothing.
            return variableSet;
    }
}
