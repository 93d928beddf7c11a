/*
 * Binds an exam screen built on a coordinator layout with an app bar, tabs and an add button, plus
 * five included layouts whose bindings this parent owns. Calls fan out: executeBindings,
 * hasPendingBindings and invalidateAll each forward to all five child bindings, so one rebind of
 * the parent also refreshes the includes. Child changes arrive through onFieldChange under local
 * ids 0 to 4, and each handler sets its own dirty bit when the whole child changed.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.ui.R;

import app.valtara.DataBindingIds;
import app.binding3.ButtonContainerBaseBinding;

public class ExamFragmentBinding3
extends CourseDetailBaseBinding
{

	/**
	 * Fourteen slots match the size given to mapBindings. Each setIncludes call names the slot of
	 * the view holding the include, the slot its binding gets, and its layout resource.
	 */
	@Nullable
	private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Inside the root at slot 0, the no-network state lands in slot 7 and the exam content in
		// slot 8.
		sIncludes.setIncludes(
			0,
			new String[] {
				"empty_state_no_network",
				"content_exam_new_fragment"
			},
			new int[] {
				7,
				8
						},
			new int[] {
							R.layout.empty_state_no_network,
				com.dornerio.tbapp.R.layout.content_exam_new_fragment
			}
			);
		// The toolbar include sits in the collapsing toolbar at slot 1 and binds to slot 6.
		sIncludes.setIncludes(
			1,
			new String[] {
				"include_toolbar__new_exam"
			},
			new int[] {
				6
			},
			new int[] {
				com.dornerio.tbapp.R.layout.include_toolbar__new_exam
			}
			);
		// The header include sits in the view at slot 2 and binds to slot 5.
		sIncludes.setIncludes(
			2,
			new String[] {
				"layout_header_new_exam_fragment"
			},
			new int[] {
				5
			},
			new int[] {
				com.dornerio.tbapp.R.layout.layout_header_new_exam_fragment
			}
			);
		sIncludes.setIncludes(
			3,
			new String[] {
				"layout_exam_screen_empty_view"
			},
			new int[] {
				9
			},
			new int[] {
				com.dornerio.tbapp.R.layout.layout_exam_screen_empty_view
			}
			);
		// Plain views reached by id: the loader takes slot 4, and the app bar, background image,
		// tabs and add button take slots 10 to 13.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.dornerio.tbapp.R.id.exam_fragment_loader, 4);
		sViewsWithIds.put(com.dornerio.tbapp.R.id.app_bar, 10);
		sViewsWithIds.put(com.dornerio.tbapp.R.id.bg_iv, 11);
		sViewsWithIds.put(com.dornerio.tbapp.R.id.tabs, 12);
		sViewsWithIds.put(com.dornerio.tbapp.R.id.btn_add_exam, 13);
	}
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	private long mDirtyFlags = -1L;

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
		// Children run after the flag is cleared, so each include applies its own pending bindings
		// within the parent's pass.
		ViewDataBinding.executeBindingsOn(loadingBinding);
		ViewDataBinding.executeBindingsOn(shimmerBinding);
		ViewDataBinding.executeBindingsOn(toolbarBinding);
		ViewDataBinding.executeBindingsOn(contentBinding);
		ViewDataBinding.executeBindingsOn(headerBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		// The parent counts as pending if any child still is; children are checked in the same
		// order executeBindings visits them.
		if (loadingBinding.hasPendingBindings()) {
			return true;
		}
		if (shimmerBinding.hasPendingBindings()) {
			return true;
		}
		if (toolbarBinding.hasPendingBindings()) {
			return true;
		}
		if (contentBinding.hasPendingBindings()) {
			return true;
		}
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 lies above the five child bits 0x1 to 0x10 that the change handlers set.
			this.mDirtyFlags = 0x20L;
		}
		loadingBinding.invalidateAll();
		shimmerBinding.invalidateAll();
		toolbarBinding.invalidateAll();
		contentBinding.invalidateAll();
		headerBinding.invalidateAll();
		requestRebind();
	}

	/**
	 * Reacts only to a whole-object change, signalled by the all id; a change to a single property
	 * returns false and sets no bit.
	 */
	private boolean onPagerChanged(PagerBinding pagerBinding, int fieldId) {
		if (fieldId == DataBindingIds.all) {
			synchronized (this) {
					this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onHeaderChanged(IncludedHeaderBinding includedHeaderBinding, int fieldId) {
		if (fieldId == DataBindingIds.all) {
			synchronized (this) {
					this.mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onToolbarChanged(ProfileBinding profileBinding, int fieldId) {
		if (fieldId == DataBindingIds.all) {
			synchronized (this) {
					this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onContentChanged(ButtonContainerBaseBinding buttonContainerBaseBinding, int fieldId) {
		if (fieldId == DataBindingIds.all) {
			synchronized (this) {
					this.mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onExamHeaderChanged(ExamHeaderBinding examHeaderBinding, int fieldId) {
		if (fieldId == DataBindingIds.all) {
			synchronized (this) {
					this.mDirtyFlags |= 0x8L;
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
		// Local ids map to child types and bits: 0 pager 0x1, 1 profile 0x2, 2 included header
		// 0x4, 3 exam header 0x8, 4 button container 0x10. Any other id returns false.
		switch (localFieldId) {
			case 0:
				return onPagerChanged((PagerBinding) object, fieldId);
			case 1:
				return onToolbarChanged((ProfileBinding) object, fieldId);
			case 2:
				return onHeaderChanged((IncludedHeaderBinding) object, fieldId);
			case 3:
				return onExamHeaderChanged((ExamHeaderBinding) object, fieldId);
			case 4:
				return onContentChanged((ButtonContainerBaseBinding) object, fieldId);
		}
		return false;
	}

	public ExamFragmentBinding3(
		@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
		final View root
	) {
		this(
			bindingComponent,
			root,
			ViewDataBinding.mapBindings(
				bindingComponent,
				root,
				14,
				sIncludes,
				sViewsWithIds
			)
		);
	}

	private ExamFragmentBinding3(
		@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
		final View root,
		@NonNull final Object[] bindings
	) {
		// 5 is the number of observable local fields, one per child binding handled in
		// onFieldChange.
		super(
			bindingComponent,
			root,
			5,
			(AppBarLayout) bindings[10],
			(ImageView) bindings[11],
			(MaterialButton) bindings[13],
			(CollapsingToolbarLayout) bindings[1],
			(ConstraintLayout) bindings[3],
			(IncludedHeaderBinding) bindings[9],
			(PagerBinding) bindings[8],
			(CoordinatorLayout) bindings[0],
			(View) bindings[4],
			(ProfileBinding) bindings[5],
			(ButtonContainerBaseBinding) bindings[7],
			(TabLayout) bindings[12],
			(ExamHeaderBinding) bindings[6]
		);
		this.collapsingToolbar.setTag(null);
		this.contentLayout.setTag(null);
		// setContainedBinding links each child to this parent, so child changes reach
		// onFieldChange and rebinds run through the parent.
		setContainedBinding(headerBinding);
		setContainedBinding(contentBinding);
		this.coordinatorLayout.setTag(null);
		setContainedBinding(loadingBinding);
		this.rootLayout = (ConstraintLayout) bindings[2];
		this.rootLayout.setTag(null);
		setContainedBinding(toolbarBinding);
		setContainedBinding(shimmerBinding);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
