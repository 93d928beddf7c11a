/*
 * Binds a resource list screen with a loading view, a scroll host holding subject and section
 * lists, filter and section buttons, and one included no-data layout whose binding this class
 * owns. The included binding is kept in step with the parent, because executeBindings,
 * hasPendingBindings and invalidateAll all forward to it. A whole-object change in that child,
 * reported through onFieldChange with local id 0, sets dirty bit 0x1.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

import app.valtara.DataBindingIds;

public class ResourceSectionBinding
extends ListScreenBaseBinding
{

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
		// The root at slot 0 holds the no-data include, whose binding goes in slot 2.
		sIncludes.setIncludes(
			0,
			new String[] {
				"layout_course_resource_no_data"
			},
			new int[] {
				2
			},
			new int[] {
				R.layout.layout_course_resource_no_data
			}
			);
		// Plain views found by id take slots 1 and 3 to 9, leaving slot 2 for the include; that
		// makes ten slots in all, matching mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.loading_view, 1);
		sViewsWithIds.put(R.id.bottom_strip_tv, 3);
		sViewsWithIds.put(R.id.nested, 4);
		sViewsWithIds.put(R.id.host, 5);
		sViewsWithIds.put(R.id.subject_recycler, 6);
		sViewsWithIds.put(R.id.section_recycler, 7);
		sViewsWithIds.put(R.id.filter_btn, 8);
		sViewsWithIds.put(R.id.section_btn, 9);
	}
	// views
	@NonNull
	private final ConstraintLayout mboundView0;

	private long mDirtyFlags = -1L;

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
		// Runs after the flag is cleared, so the child applies its own pending work in the same
		// pass.
		ViewDataBinding.executeBindingsOn(headerBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 sits above the child's bit 0x1, so a full invalidation and a child change use
			// different bits.
			this.mDirtyFlags = 0x2L;
		}
		headerBinding.invalidateAll();
		requestRebind();
	}

	private boolean onNoDataChanged(ButtonTextBinding buttonTextBinding, int fieldId) {
		// Only a change to the whole child, signalled by the all id, marks bit 0x1; a single
		// property change returns false.
		if (fieldId == DataBindingIds.all) {
			synchronized (this) {
					this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(
		final int localFieldId,
		final Object object,
		final int fieldId
	) {
		switch (localFieldId) {
			case 0:
				return onNoDataChanged((ButtonTextBinding) object, fieldId);
		}
		return false;
	}

	public ResourceSectionBinding(
		@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
		final View root
	) {
		this(
			bindingComponent,
			root,
			ViewDataBinding.mapBindings(
				bindingComponent,
				root,
				10,
				sIncludes,
				sViewsWithIds
			)
		);
	}

	private ResourceSectionBinding(
		@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
		final View root,
		@NonNull final Object[] bindings
	) {
		// 1 is the single observable local field, the no-data child at local id 0.
		super(
			bindingComponent,
			root,
			1,
			(AppCompatTextView) bindings[3],
			(ExtendedFloatingActionButton) bindings[8],
			(NestedScrollableHost) bindings[5],
			(View) bindings[1],
			(NestedScrollView) bindings[4],
			(ButtonTextBinding) bindings[2],
			(ExtendedFloatingActionButton) bindings[9],
			(RecyclerView) bindings[7],
			(RecyclerView) bindings[6]
		);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Links the child to this parent so its changes are delivered to onFieldChange.
		setContainedBinding(headerBinding);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
