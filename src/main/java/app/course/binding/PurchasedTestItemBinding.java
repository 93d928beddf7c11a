/*
 * Binding for a purchased test row that attaches one click handler to the item ConstraintLayout
 * and forwards each click to the current listener with the current bundle. The two setters only
 * store their value and set a dirty bit. executeBindings attaches the handler only when the
 * all-flag from invalidateAll is present. onClick reads the fields at click time, so later changes
 * take effect without a rebind.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.course.ui.BR;
import com.dornerio.tbapp.base_course.R;

public class PurchasedTestItemBinding extends PurchasedItemBaseBinding implements callback.ModuleClickHandler.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Slots 0 and 1 come from tagged views: the root, kept as itemLayout3, and the
		// ConstraintLayout that the base stores as itemLayout.
		sViewsWithIds.put(R.id.bottom_divider, 2);
		sViewsWithIds.put(R.id.imageView7, 3);
		sViewsWithIds.put(R.id.test_title_tv, 4);
		sViewsWithIds.put(R.id.test_date_tv, 5);
		sViewsWithIds.put(R.id.seen_iv, 6);
		sViewsWithIds.put(R.id.type_text, 7);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout itemLayout3;
    private final android.view.View.OnClickListener clickListener;

	public PurchasedTestItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Eight slots: the two tagged layouts plus six id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private PurchasedTestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.view.View) bindings[2]
			, (android.widget.ImageView) bindings[3]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[7]
			);
		// The base constructor has already set itemLayout from bindings[1], so its tag can be
		// cleared here.
		this.itemLayout.setTag(null);
		this.itemLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.itemLayout3.setTag(null);
		setRootTag(root);
        // Assigned before invalidateAll so that the field is set before any bind reads it.
        clickListener = new callback.ModuleClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
	public void setListener(@Nullable listeners.ModuleClickListener listener) {
		this.listener = listener;
		synchronized(this) {
			// Only bit 0x2 is added. executeBindings ignores it because the listener is read when
			// the click happens.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.listener);
		super.requestRebind();
	}
	@Override
	public void setBundle(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle) {
		this.bundle = bundle;
		synchronized(this) {
			// Only bit 0x1 is added. The bundle is read in onClick, not pushed into views.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.bundle);
		super.requestRebind();
	}

	@Override
	public final void onClick(int callbackId, android.view.View callbackArg_0) {
		var bundle = this.bundle;
		var module_share = this.listener;
		// True when a listener is set. Without one the click is a no-op. A null bundle is passed
		// through unchanged.
		boolean moduleModuleNull = module_share != null;
		if (moduleModuleNull) {
			module_share.onModuleClicked(bundle);
		}
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Copying and clearing under the lock keeps bits set by a concurrent setter for the
			// next pass.
			mDirtyFlags = 0;
		}
		// Example: 0x4 after construction, then setBundle gives 0x5. Since 0x5 & 0x4 is nonzero,
		// the handler is attached. A later setListener alone gives 0x2, which skips this step.
		if ((dirtyFlags & 0x4L) != 0) {
			this.itemLayout.setOnClickListener(clickListener);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL
;/* flag mapping
   flag 0 (0x1L): bundle
   flag 1 (0x2L): listener
   flag 2 (0x4L): all
flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by id. A wrong value type throws ClassCastException, and any other id returns
        // false.
        if (app.BR.listener == variableId) {
            setListener((listeners.ModuleClickListener) variable);
        }
        else if (app.BR.bundle == variableId) {
            setBundle((com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
