/*
 * Binding for an unpurchased practice row. It maps six views by id, adds the root in slot 0, and
 * passes all seven to UnpurchasedItemBaseBinding. Its bind cycle touches no views: invalidateAll
 * sets bit 0x4, executeBindings clears every bit, and setVariable routes only the bundle id to
 * setBundle.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class UnpurchasedPracticeItemBinding extends UnpurchasedItemBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// These are slots 1 to 6 of the mapBindings array. Slot 0 is the tagged root
		// ConstraintLayout, which goes to the base as itemLayout.
		sViewsWithIds.put(R.id.bottom_divider, 1);
		sViewsWithIds.put(R.id.item_cl, 2);
		sViewsWithIds.put(R.id.imageView7, 3);
		sViewsWithIds.put(R.id.practice_module_title_tv, 4);
		sViewsWithIds.put(R.id.practice_module_date_tv, 5);
		sViewsWithIds.put(R.id.type_text, 6);
	}

	public UnpurchasedPracticeItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: the root plus six id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private UnpurchasedPracticeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.view.View) bindings[1]
			, (android.widget.ImageView) bindings[3]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[6]
			);
		// The base constructor has already set itemLayout from slot 0, the root, so its tag can be
		// cleared here.
		this.itemLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the all-ones initializer value with the single bit this class uses. Any
				// nonzero value makes hasPendingBindings true.
				mDirtyFlags = 0x4L;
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
    public void setBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle) {
    }
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing every bit makes hasPendingBindings return false until the next
			// invalidateAll.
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
        // Returns true only for the bundle id, and any other id returns false. A value of another
        // type for that id throws ClassCastException at the cast.
        if (app.BR.bundle == variableId) {
            setBundle((com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
