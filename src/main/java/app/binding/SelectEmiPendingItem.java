/*
 * Builds a SelectEmiPendingItemBinding from an inflated select_emi_pending_item tree. The public
 * constructor has mapBindings walk the tree once and place each of the eight listed views into an
 * array by slot. The private constructor casts each slot to its view type, hands all eight to the
 * base in a fixed order, and keeps the root FrameLayout. A dirty flag then follows invalidateAll,
 * requestRebind and executeBindings; no variables or observed fields exist, so a pass only clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout select_emi_pending_item: the views of SelectEmiPendingItemBinding found by id.
 */
public class SelectEmiPendingItem extends SelectEmiPendingItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run 1 to 8, with 0 for the root, which gives the array size 9. For example,
        // payAmountTv lands at slot 4 and is passed as the fourth view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailsCl, 1);
        sViewsWithIds.put(R.id.payCl, 2);
        sViewsWithIds.put(R.id.crossIv, 3);
        sViewsWithIds.put(R.id.payAmountTv, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.cardCl, 6);
        sViewsWithIds.put(R.id.descTv, 7);
        sViewsWithIds.put(R.id.iconIv, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public SelectEmiPendingItem(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SelectEmiPendingItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order. Swapping slots 3 and
        // 4, for instance, would cast a TextView to ImageView and throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is given a value here, so
            // hasPendingBindings then turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
