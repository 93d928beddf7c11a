/*
 * Binds a thumbnail card layout with no variables. Its MaterialCardView root contains a second
 * MaterialCardView, an image, a title, a percentage text and a progress bar. The constructor gets
 * a six-slot array from mapBindings, hands slots 1 to 5 to ThumbnailCardBinding, keeps slot 0 as
 * mboundView0, clears its tag and calls invalidateAll. mDirtyFlags starts at -1, is set to 1 by
 * invalidateAll and is zeroed by executeBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class ThumbnailCardBindingImpl extends ThumbnailCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The outer card in slot 0. It is distinct from thumbnail_card in slot 1, the inner card
     * passed to the superclass.
     */
    private final MaterialCardView mboundView0;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_card, 1);
        sViewsWithIds.put(R.id.thumbnail_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.percentage_tv, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ThumbnailCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ThumbnailCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, percentage_tv, goes first and slot 1, the inner card, goes third; the order
        // matches the superclass parameters.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ProgressBar) bindings[5], (MaterialCardView) bindings[1]
            , (ImageView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
