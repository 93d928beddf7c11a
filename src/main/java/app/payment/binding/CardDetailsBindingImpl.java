/*
 * Binds the card details layout, which has no variables or observed fields, so the only state is
 * whether a rebind is pending. A static table maps fifteen view ids to slots 1 to 15, mapBindings
 * fills a 16-slot array with the root CardView in slot 0, and the private constructor casts each
 * slot into a BaseCardDetailsBinding field. dirtyFlags starts at -1, invalidateAll sets it to 1
 * and schedules a rebind, and executeBindings only clears it.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornerio.tbapp.payment.R;

@SuppressWarnings("unchecked")
public class CardDetailsBindingImpl extends BaseCardDetailsBinding {

	/**
	 * Null because this layout includes no other layouts.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slot numbers must match the casts in the private constructor; for example R.id.et_cvv
		// goes to slot 11, which is cast to TextInputEditText and passed as cvvInput.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_label1, 1);
		sViewsWithIds.put(R.id.ti_card_number, 2);
		sViewsWithIds.put(R.id.et_card_number, 3);
		sViewsWithIds.put(R.id.iv_card_type, 4);
		sViewsWithIds.put(R.id.tv_label2, 5);
		sViewsWithIds.put(R.id.ti_expiry_on, 6);
		sViewsWithIds.put(R.id.et_expiry_on, 7);
		sViewsWithIds.put(R.id.tv_label3, 8);
		sViewsWithIds.put(R.id.iv_info, 9);
		sViewsWithIds.put(R.id.ti_cvv, 10);
		sViewsWithIds.put(R.id.et_cvv, 11);
		sViewsWithIds.put(R.id.tv_label4, 12);
		sViewsWithIds.put(R.id.ti_name, 13);
		sViewsWithIds.put(R.id.et_name, 14);
		sViewsWithIds.put(R.id.btn_proceed, 15);
	}

	private final CardView card;
	/**
	 * All bits set at creation, so hasPendingBindings reports true until the first executeBindings
	 * clears it.
	 */
	private long dirtyFlags = -1;

	public CardDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 16 is the slot count: the root in slot 0 plus the fifteen ids listed above. Adding an id
		// needs a larger count and a matching cast.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
				sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the constructor passes localFieldCount 0), so this
		// never reports a change.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Nothing is bound, so running the bindings only clears the pending marker; the lock
			// matches the one used by invalidateAll.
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
			// Any nonzero value makes hasPendingBindings true until the scheduled pass runs.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	private CardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor's parameter order decides which slot goes where: slot 15 is the
		// button, slots 3, 11, 7 and 14 the inputs, and slots 1, 5, 8 and 12 the labels.
		super(bindingComponent, root, 0
				, (Button) bindings[15]
				, (TextInputEditText) bindings[3]
				, (TextInputEditText) bindings[11]
				, (TextInputEditText) bindings[7]
				, (TextInputEditText) bindings[14]
				, (ImageView) bindings[4]
				, (ImageView) bindings[9]
				, (TextInputLayout) bindings[2]
				, (TextInputLayout) bindings[10]
				, (TextInputLayout) bindings[6]
				, (TextInputLayout) bindings[13]
				, (TextView) bindings[1]
				, (TextView) bindings[5]
				, (TextView) bindings[8]
				, (TextView) bindings[12]
		);
		this.card = (CardView) bindings[0];
		// Clears the root card's tag, then setRootTag attaches this binding to root and
		// invalidateAll schedules the first pass; that order leaves the binding fully built before
		// any rebind.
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
