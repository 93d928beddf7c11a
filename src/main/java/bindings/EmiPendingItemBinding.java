/*
 * Holds direct references to eight views of an inflated emi_pending_item tree so callers can reach
 * them without repeated lookups. The public constructor has mapBindings fill a nine-slot array
 * from the id-to-slot table and casts each slot into its field, then tags the root and marks the
 * binding dirty. The rebind cycle carries no data: invalidateAll sets the flag, requestRebind
 * schedules executeBindings, and that only clears it. Instances come from the inflate and bind
 * factories.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout emi_pending_item: its views found by id.
 */
public class EmiPendingItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for mapBindings; slot 0 is the root, so ids start at 1 and the top slot, 8,
        // sets the array size of 9 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailsCl, 1);
        sViewsWithIds.put(R.id.payCl, 2);
        sViewsWithIds.put(R.id.crossIv, 3);
        sViewsWithIds.put(R.id.payTv, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.cardLayout, 6);
        sViewsWithIds.put(R.id.descTv, 7);
        sViewsWithIds.put(R.id.walletIv, 8);
    }

    @NonNull
    public final android.widget.LinearLayout detailsCl;
    @NonNull
    public final android.widget.LinearLayout payCl;
    @NonNull
    public final android.widget.ImageView crossIv;
    @NonNull
    public final android.widget.TextView payTv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardLayout;
    @NonNull
    public final android.widget.TextView descTv;
    @NonNull
    public final android.widget.ImageView walletIv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set, so the binding counts as pending even before invalidateAll; the value is only
     * ever compared with zero.
     */
    private long mDirtyFlags = -1;

    public EmiPendingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must stay one more than the largest slot in sViewsWithIds, or walletIv would
        // have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EmiPendingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view carrying that id is of the declared class; otherwise a
        // ClassCastException is thrown here.
        this.detailsCl = (android.widget.LinearLayout) bindings[1];
        this.payCl = (android.widget.LinearLayout) bindings[2];
        this.crossIv = (android.widget.ImageView) bindings[3];
        this.payTv = (android.widget.TextView) bindings[4];
        this.titleTv = (android.widget.TextView) bindings[5];
        this.cardLayout = (com.google.android.material.card.MaterialCardView) bindings[6];
        this.descTv = (android.widget.TextView) bindings[7];
        this.walletIv = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings.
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

    /**
     * No expressions to apply; clearing the flag is what makes hasPendingBindings return false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any id and value while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters to the new view.
     */
    @NonNull
    public static EmiPendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmiPendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmiPendingItemBinding>inflateInternal(inflater, R.layout.emi_pending_item, root, attachToRoot, component);
    }

    @NonNull
    public static EmiPendingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmiPendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EmiPendingItemBinding>inflateInternal(inflater, R.layout.emi_pending_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from emi_pending_item, using the default component.
     */
    public static EmiPendingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmiPendingItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (EmiPendingItemBinding)bind(component, view, R.layout.emi_pending_item);
    }
}
