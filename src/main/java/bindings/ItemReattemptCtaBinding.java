/*
 * Binds the item_reattempt_cta layout: a FrameLayout root in slot 0 and four identified views in
 * slots 1 to 4, all passed to CardTextBinding4. Slot 2 is cast to MaterialButton, while the other
 * three are taken as plain TextViews, which covers buttons as well, since Button extends TextView.
 * Nothing is bound from data, so the binding only tracks whether a rebind is pending.
 * invalidateAll raises that flag and posts the rebind, and executeBindings lowers it.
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
import app.databinding5.CardTextBinding4;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_reattempt_cta: its views found by id.
 */
public class ItemReattemptCtaBinding extends CardTextBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to the slots read by the constructor. Only fallbackButton's slot requires a
     * MaterialButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.fallbackButton, 2);
        sViewsWithIds.put(R.id.retryButton, 3);
        sViewsWithIds.put(R.id.remarkTv, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts as all ones, then the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemReattemptCtaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemReattemptCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The casts follow slots 1 to 4 and must match the superclass's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag mapBindings matched on the root, so setRootTag can point the root at
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the lock that hasPendingBindings and executeBindings also take.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock. It schedules the binding pass rather than running it.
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
        // No fields are watched, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag without touching any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemReattemptCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemReattemptCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The new view is added to root only when attachToRoot is true.
        return ViewDataBinding.<ItemReattemptCtaBinding>inflateInternal(inflater, R.layout.item_reattempt_cta, root, attachToRoot, component);
    }

    @NonNull
    public static ItemReattemptCtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemReattemptCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent, so no container layout params are applied.
        return ViewDataBinding.<ItemReattemptCtaBinding>inflateInternal(inflater, R.layout.item_reattempt_cta, null, false, component);
    }

    public static ItemReattemptCtaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReattemptCtaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only if view was inflated from item_reattempt_cta.
        return (ItemReattemptCtaBinding)bind(component, view, R.layout.item_reattempt_cta);
    }
}
