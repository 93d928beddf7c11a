/*
 * Concrete binding for include_test_pass_offer_timer_layout that walks the inflated tree once by
 * id, passes the six views it finds up to OfferItemBinding's fields and tags the root with itself.
 * It declares no inflate or bind methods, so instances come from the base class's static methods
 * or from the public constructor. With no variables, its rebind cycle only sets and clears a dirty
 * flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout include_test_pass_offer_timer_layout: the views of OfferItemBinding found by id.
 */
public class OfferItemBindingImpl extends OfferItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root, and the six offer ids use 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offerBadge, 1);
        // The container field is filled from offer_ll, and the icon, description and count fields
        // come from ids spelled differently from their field names, so renaming an id means
        // editing this table.
        sViewsWithIds.put(R.id.offer_ll, 2);
        sViewsWithIds.put(R.id.offer_icon_iv, 3);
        sViewsWithIds.put(R.id.offer_descriptions_tv, 4);
        sViewsWithIds.put(R.id.claimed_count_tv, 5);
        sViewsWithIds.put(R.id.offer_endtime_tv, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 before construction finishes, 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public OfferItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots hold the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OfferItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 go to the base in field order: offerBadge, offerContainer, offerIcon,
        // offerDescriptionTv, claimedTv, offerEndtimeTv.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root is read from slot 0 only to clear its tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the dirty flag is cleared; callers fill the offer views themselves.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
