/*
 * Concrete binding for the module list item: at construction it maps twenty ID'd views plus the
 * root ConstraintLayout into a 21-slot array and casts each slot into the parent constructor. It
 * then clears the root's layout tag, registers itself as the root's binding and marks itself
 * dirty. With no bound variables, executeBindings does no view work and only resets the flag.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base_course.R;

public class ModuleItemBindingImpl extends ModuleItemBinding {

	// views
	private final ConstraintLayout rootLayout;
	// dirty flag
	private long dirtyFlags = -1;

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Each ID's number is the index its view takes in the bindings array; slot 0 is left for the
	 * root.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.number_oval_iv, 1);
		sViewsWithIds.put(R.id.locked_iv, 2);
		sViewsWithIds.put(R.id.timeline_iv, 3);
		sViewsWithIds.put(R.id.entity_count_tv, 4);
		sViewsWithIds.put(R.id.item_cv, 5);
		sViewsWithIds.put(R.id.backdrop_iv, 6);
		sViewsWithIds.put(R.id.time_rectangle_iv, 7);
		sViewsWithIds.put(R.id.time_tv, 8);
		sViewsWithIds.put(R.id.video_progress_bar, 9);
		sViewsWithIds.put(R.id.play_iv, 10);
		sViewsWithIds.put(R.id.live_now_tag, 11);
		sViewsWithIds.put(R.id.duration_tv, 12);
		sViewsWithIds.put(R.id.module_name_tv, 13);
		sViewsWithIds.put(R.id.download_state_view, 14);
		sViewsWithIds.put(R.id.module_description_tv, 15);
		sViewsWithIds.put(R.id.start_activity_cl, 16);
		sViewsWithIds.put(R.id.video_cta_tv, 17);
		sViewsWithIds.put(R.id.start_entity_iv, 18);
		sViewsWithIds.put(R.id.auto_start_timer_cl, 19);
		sViewsWithIds.put(R.id.quiz_start_pb, 20);
	}

	public ModuleItemBindingImpl(DataBindingComponent bindingComponent,
	                             View root) {
		// 21 slots: the root at 0 and the IDs at 1 to 20.
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
	}

	private ModuleItemBindingImpl(DataBindingComponent bindingComponent, View root,
	                              Object[] bindings) {
		// Casts are in the parent's name-sorted parameter order, not slot order. For example, slot
		// 19, the auto-start timer layout, comes first, and slot 9, the video progress bar, comes
		// last.
		super(bindingComponent, root, 0,
				(ConstraintLayout) bindings[19],
				(ImageView) bindings[6],
				(LinearLayout) bindings[14],
				(TextView) bindings[12],
				(TextView) bindings[4],
				(MaterialCardView) bindings[5],
				(TextView) bindings[11],
				(ImageView) bindings[2],
				(TextView) bindings[15],
				(TextView) bindings[13],
				(ImageView) bindings[1],
				(ImageView) bindings[10],
				(ProgressBar) bindings[20],
				(ConstraintLayout) bindings[16],
				(ImageView) bindings[18],
				(ImageView) bindings[7],
				(TextView) bindings[8],
				(View) bindings[3],
				(TextView) bindings[17],
				(ProgressBar) bindings[9]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's binding tag; setRootTag then attaches this binding to root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Marks everything dirty and requests a rebind, so executeBindings runs on a coming frame.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		return false;
	}

	/**
	 * Checks if any bindings have been invalidated.  If so,
	 * the ViewDataBinding should be scheduled to re-execute
	 * the binding logic on the monitored Views during the
	 * next animation pass.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
