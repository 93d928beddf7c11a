/*
 * Concrete binding for a coding list item. It maps seventeen views by id into an eighteen-slot
 * array, keeps the root ConstraintLayout itself, and passes the other views to
 * CodingItemBaseBinding in that class's parameter order. The layout declares no variables, so the
 * dirty-flag methods only record that a first bind is pending and then clear it. executeBindings
 * updates no view.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class CodingItemBinding extends CodingItemBaseBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Ids map to slots 1 through 17 of the mapBindings array. Slot 0 holds the tagged root
		// layout.
		sViewsWithIds.put(R.id.number_oval_iv, 1);
		sViewsWithIds.put(R.id.locked_iv, 2);
		sViewsWithIds.put(R.id.timeline_iv, 3);
		sViewsWithIds.put(R.id.entity_count_tv, 4);
		sViewsWithIds.put(R.id.coding_item_cv, 5);
		sViewsWithIds.put(R.id.coding_mod, 6);
		sViewsWithIds.put(R.id.practice_logo_cv, 7);
		sViewsWithIds.put(R.id.coding_logo_cl, 8);
		sViewsWithIds.put(R.id.coding_logo_iv, 9);
		sViewsWithIds.put(R.id.entity_type_tv, 10);
		sViewsWithIds.put(R.id.coding_name_tv, 11);
		sViewsWithIds.put(R.id.coding_description_tv, 12);
		sViewsWithIds.put(R.id.start_activity_cl, 13);
		sViewsWithIds.put(R.id.coding_cta_tv, 14);
		sViewsWithIds.put(R.id.start_entity_iv, 15);
		sViewsWithIds.put(R.id.auto_start_timer_cl, 16);
		sViewsWithIds.put(R.id.quiz_start_pb, 17);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public CodingItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 18 is the slot count: the root in slot 0 plus the 17 id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	private CodingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in the base constructor's parameter order, not in slot order. For
		// example, bindings[16] goes first as containerLayout and bindings[3] goes last as
		// dividerView.
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[12]
			, (com.google.android.material.card.MaterialCardView) bindings[5]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
			, (android.widget.ImageView) bindings[9]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[10]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[1]
			, (com.google.android.material.card.MaterialCardView) bindings[7]
			, (android.widget.ProgressBar) bindings[17]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
			, (android.widget.ImageView) bindings[15]
			, (android.view.View) bindings[3]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Runs last, after every field is assigned. It marks the binding dirty and schedules a
		// rebind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
			// Clearing the flag is the whole rebind. After it, hasPendingBindings returns false
			// until invalidateAll is called again.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
