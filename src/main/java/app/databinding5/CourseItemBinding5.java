/*
 * Binds a course list item layout that has no variables or observable fields. The public
 * constructor resolves the tagged views into an array, and the private one casts each slot and
 * hands it to RootBaseBinding. The dirty flag only tracks whether a rebind is pending:
 * executeBindings clears it without touching any view, and invalidateAll sets it and schedules a
 * rebind.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class CourseItemBinding5
extends RootBaseBinding
{

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps each view id to its slot in the bindings array; slot 0 is the root layout, so ids
		// start at 1.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.divider_item_course, 1);
		sViewsWithIds.put(R.id.course_icon, 2);
		sViewsWithIds.put(R.id.course_heading, 3);
		sViewsWithIds.put(R.id.course_sub_heading, 4);
		sViewsWithIds.put(R.id.next_link_icon, 5);
	}

	/**
	 * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
	 * executeBindings runs.
	 */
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

	public CourseItemBinding5(
			@Nullable androidx.databinding.DataBindingComponent bindingComponent,
			View root
	)
	{
		// Size 6 covers the root plus the five id slots 1 to 5.
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
		);
	}

	private CourseItemBinding5(
			androidx.databinding.DataBindingComponent bindingComponent,
			View root,
			Object[] bindings
	)
	{
		super(
				bindingComponent,
				root,
				0,
				(TextView) bindings[3],
				(ImageView) bindings[2],
				(ConstraintLayout) bindings[0],
				(TextView) bindings[4],
				(View) bindings[1],
				(AppCompatImageView) bindings[5]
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
