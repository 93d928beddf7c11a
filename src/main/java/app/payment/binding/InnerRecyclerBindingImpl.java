/*
 * Binds a card that holds a title and a nested RecyclerView. mapBindings fills three slots, with
 * the root CardView in slot 0 passed to the base class as card. There are no variables, so
 * dirtyFlags only records a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class InnerRecyclerBindingImpl extends BaseInnerRecyclerBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Title goes to slot 1 and the inner list to slot 2, matching the casts in the private
		// constructor.
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.recycler_inner, 2);
	}

	/**
	 * Set to -1 so the card counts as pending until first executed.
	 */
	private long dirtyFlags = -1;

	public InnerRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 3 slots: the root card plus the two ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observed fields (localFieldCount 0), so no change is reported.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Marks a pending pass; requestRebind then schedules executeBindings, which resets the
			// flag to 0.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	private InnerRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (CardView) bindings[0]
				, (RecyclerView) bindings[2]
				, (TextView) bindings[1]
		);
		// card is the root view here, assigned by the super call, so its tag can be cleared only
		// after that call.
		this.card.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
