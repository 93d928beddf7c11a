/*
 * Binding for an unpurchased practice row that has a reminder icon. It maps seven views by id,
 * adds the root in slot 0, and passes the eight views, including the reminder ImageView, to
 * UnpurchasedBaseBinding. Like the plain practice row, it updates no views during binding:
 * invalidateAll sets bit 0x4, executeBindings clears every bit, and setVariable accepts only the
 * unpurchasedBundle id.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class UnpurchasedPracticeReminderBinding extends UnpurchasedBaseBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.bottom_divider, 1);
		sViewsWithIds.put(R.id.item_cl, 2);
		sViewsWithIds.put(R.id.imageView7, 3);
		sViewsWithIds.put(R.id.practice_module_title_tv, 4);
		sViewsWithIds.put(R.id.practice_module_date_tv, 5);
		sViewsWithIds.put(R.id.type_text, 6);
		// Slot 7 is the reminder icon, the one slot the plain practice row does not have.
		sViewsWithIds.put(R.id.reminder_iv, 7);
	}

	public UnpurchasedPracticeReminderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Eight slots: the root plus seven id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private UnpurchasedPracticeReminderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The reminder ImageView from slot 7 goes in seventh, between the TextViews from slots 4
		// and 6.
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.view.View) bindings[1]
			, (android.widget.ImageView) bindings[3]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.TextView) bindings[6]
			);
		this.itemLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the all-ones initializer value with bit 0x4 and schedules the first
				// bind.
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
    public void setUnpurchasedBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle) {
    }
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Resets every bit, so hasPendingBindings reports false until invalidateAll runs
			// again.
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
        // Matches only the unpurchasedBundle id, and other ids return false. The value is cast
        // before the call, so a wrong type throws ClassCastException.
        if (app.BR.unpurchasedBundle == variableId) {
            setUnpurchasedBundle((com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
