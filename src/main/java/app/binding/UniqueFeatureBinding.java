/*
 * Binds a feature card layout and fills its title and description text from a features object.
 * setFeatures stores the object and sets bit 0x1, invalidateAll sets bit 0x2, and either call
 * schedules a rebind. executeBindings takes and clears the flags under the lock; if either bit was
 * set, it reads the description and title resource ids and sets both TextViews. The two TextViews
 * in slots 1 and 2 have no entry in viewMapId, and the constructor clears their tags along with
 * the root's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures;
import com.dornerio.tbapp.select.R;

public class UniqueFeatureBinding extends UniqueFeatureItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Slots 3 to 5 are the card, the feature icon and the second image; 1 and 2 hold the text
     * views.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * Holds the description text view from slot 2, which executeBindings writes.
     */
    private final TextView descTvId;
    /**
     * Starts at -1 so both bits are set and the first pass updates the text.
     */
    private long pendingFlags = -1L;

    static {
        viewMapId.put(R.id.unique_feature_card, 3);
        viewMapId.put(R.id.uniqueFeatureIv, 4);
        viewMapId.put(R.id.imageView26, 5);
    }

    public UniqueFeatureBinding(final DataBindingComponent bindingComponent, final View root) {
        // 6 slots: the root, the two text views and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedMap, viewMapId));
    }

    private UniqueFeatureBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent takes slot 5, slot 1, slot 3 and slot 4 in that order.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[1], (MaterialCardView) bindings[3], (ImageView) bindings[4]);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Slot 2 must hold a TextView or this cast throws ClassCastException.
        this.descTvId = (TextView) bindings[2];
        this.descTvId.setTag(null);
        this.titleTv.setTag(null);
        // setRootTag stores this binding on root after the view tags are cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final long flags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setFeatures call made during
            // the pass sets a fresh bit and gets its own pass.
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        int descTvDescTv = 0;
        int descTvTitleTv = 0;
        // The field is read once, so the null check and both getters see the same object.
        final TBSelectUniqueFeatures featuresF = features;
        // After only setFeatures the flags are 0x1, after only invalidateAll they are 0x2, and
        // with both they are 0x3; any of these gives a nonzero mask and updates the text.
        final long average = flags & 0x3L;
        // With null features, both ids stay 0 and the text is cleared below.
        if (average != 0 && featuresF != null) {
                descTvDescTv = featuresF.getDesc();
                descTvTitleTv = featuresF.getTitle();
        }
        if (average != 0) {
            // getDesc and getTitle give resource ints; an id of 0 clears the text.
            this.descTvId.setText(descTvDescTv != 0 ? this.descTvId.getResources().getText(descTvDescTv) : null);
            this.titleTv.setText(descTvTitleTv != 0 ? this.titleTv.getResources().getText(descTvTitleTv) : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, so a pending 0x1 becomes 0x2; the 0x3 mask
            // in executeBindings still triggers the update.
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean handled = false;
        // No fields are observed, so this is always false.
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id; the features object reaches this binding only through
            // setFeatures.
            return variableSet;
    }

    @Override
    public void setFeatures(@Nullable TBSelectUniqueFeatures features) {
        // Stores the object on the protected field that executeBindings reads.
        this.features = features;
        synchronized (this) {
            // OR keeps any pending 0x2 from invalidateAll while adding 0x1.
            this.pendingFlags |= 0x1L;
        }
        // Schedules a pass that later runs executeBindings.
        super.requestRebind();
    }
}
