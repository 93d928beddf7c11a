/*
 * Binds a thumbnail list item with no variables. Its MaterialCardView root contains an inner card,
 * a thumbnail image, a title, a subtitle, a more icon and a barrier. mapBindings fills a
 * seven-slot array: the root in slot 0 plus six ids. The private constructor casts each slot to
 * the type the superclass expects, keeps the root, clears its tag and calls invalidateAll.
 * mDirtyFlags is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Constraints;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class ThumbnailItemBindingImpl extends ThumbnailItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final MaterialCardView mboundView0;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_iv, 1);
        sViewsWithIds.put(R.id.thumbnail_card, 2);
        sViewsWithIds.put(R.id.thumbnail_iv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        // barrier is cast to Constraints in the constructor, so the view with this id must be of
        // that type or the cast throws.
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.subtitle_tv, 6);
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

    public ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: barrier from slot 5 first, then more_iv from slot
        // 1, subtitle from slot 6, the card from slot 2, the image from slot 3 and the title from
        // slot 4.
        super(bindingComponent, root, 0, (Constraints) bindings[5], (ImageView) bindings[1], (TextView) bindings[6]
            , (MaterialCardView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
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
