/*
 * Concrete binding for the title/description card: the views are located by ID once, at
 * construction, and handed to the abstract parent as final fields. The layout has no bound
 * variables, so the dirty flag only records whether the first binding pass has run, and
 * executeBindings just clears it without touching a view.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base_course.R;

public class CardTitleDescriptionBindingImpl extends CardTitleDescriptionBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is the root card,
	 * placed through its layout tag rather than this table.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.title_tv, 1);
		sViewsWithIds.put(R.id.description_tv, 2);
		sViewsWithIds.put(R.id.imageview, 3);
	}

	// views
	private final MaterialCardView rootCard;
	// dirty flag
	private long dirtyFlags = -1;

	public CardTitleDescriptionBindingImpl(DataBindingComponent bindingComponent,
	                                       View root) {
		// 4 slots: the root plus the three mapped IDs.
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private CardTitleDescriptionBindingImpl(DataBindingComponent bindingComponent, View root,
	                                        Object[] bindings) {
		super(bindingComponent, root, 0,
				(TextView) bindings[2],
				(ImageView) bindings[3],
				(TextView) bindings[1]);
		this.rootCard = (MaterialCardView) bindings[0];
		this.rootCard.setTag(null);
		setRootTag(root);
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
