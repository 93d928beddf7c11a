/*
 * Binds a layout whose root is a MaterialCardView holding one ImageView, which is handed to the
 * ImageBinding superclass. The public constructor collects the two views with mapBindings, and the
 * private one casts them into place. There are no variables or observed fields, so a rebind only
 * clears the dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class BannerBinding extends ImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Gives the banner image slot 1 in the views array that mapBindings fills. Slot 0 is the
        // root card, so the array size passed below is 2.
        viewsWithIds.put(R.id.banner_iv, 1);
    }
    // views
    @NonNull
    private final MaterialCardView rootCard;

    public BannerBinding(@Nullable DataBindingComponent data_binding, @NonNull View view) {
        this(data_binding, view, ViewDataBinding.mapBindings(data_binding, view, 2, includes, viewsWithIds));
    }
    private BannerBinding(DataBindingComponent data_binding, View root, Object[] views) {
        super(data_binding, root, 0
            , (ImageView) views[1]
        );
        this.rootCard = (MaterialCardView) views[0];
        // Clears the binding tag on the root card once it has been mapped.
        this.rootCard.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has already run by now, so this narrows the pending state
        // to the single bit 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data here. Clearing the flags is all a pass does, so
        // hasPendingBindings stays false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts any id and value without storing anything, and returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
