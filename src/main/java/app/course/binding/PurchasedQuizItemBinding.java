/*
 * Binding for a purchased quiz row that attaches one click handler to its container and forwards
 * each click to the current listener along with the current bundle. setBundle and setListener only
 * store their value and set their own dirty bit. executeBindings attaches the click listener only
 * when the all-flag set by invalidateAll is present. Because onClick reads both fields at click
 * time, later changes take effect without a rebind.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.course.ui.BR;
import com.dornerio.tbapp.base_course.R;

public class PurchasedQuizItemBinding extends PurchasedBaseBinding implements callback.ModuleClickHandler.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Id-mapped slots start at 2 because slots 0 and 1 come from tagged views: the root, and
		// the ConstraintLayout passed to the base.
		sViewsWithIds.put(R.id.bottom_divider, 2);
		sViewsWithIds.put(R.id.imageView7, 3);
		sViewsWithIds.put(R.id.quiz_title_tv, 4);
		sViewsWithIds.put(R.id.quiz_date_tv, 5);
		sViewsWithIds.put(R.id.type_text, 6);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    private final android.view.View.OnClickListener clickListener;

	public PurchasedQuizItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private PurchasedQuizItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.view.View) bindings[2]
			, (android.widget.ImageView) bindings[3]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[6]
			);
		this.container.setTag(null);
		this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.itemLayout.setTag(null);
        // Built once, with this binding as the callback and id 1. onClick does not look at the id.
        clickListener = new callback.ModuleClickHandler(this, 1);
		setRootTag(root);
		// Sets flag 0x4 and schedules the first bind, which attaches clickListener to the
		// container.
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
			// Only bit 0x2 is added, and executeBindings does nothing for it because onClick reads
			// the listener at click time.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.listener);
		super.requestRebind();
	}
	@Override
	public void setBundle(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle) {
		this.bundle = bundle;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.bundle);
		super.requestRebind();
	}

	@Override
	public final void onClick(int callbackId, android.view.View callbackArg_0) {
		var bundle = this.bundle;
		var module_share = this.listener;
		// True when a listener is set. With no listener the click does nothing. A null bundle is
		// passed on as is.
		boolean moduleModuleNull = module_share != null;
		if (moduleModuleNull) {
			module_share.onModuleClicked(bundle);
		}
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock. A setter that runs meanwhile
			// therefore sets bits for the next pass instead of losing them.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Example: after construction the flags are 0x4. setBundle makes them 0x5, and 0x5 & 0x4
		// is nonzero, so the listener is attached. A later setListener alone gives 0x2, and this
		// step is skipped.
		if ((dirtyFlags & 0x4L) != 0) {
			this.container.setOnClickListener(clickListener);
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
        // Dispatches by id. A value of the wrong type throws ClassCastException, and any other id
        // returns false.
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
