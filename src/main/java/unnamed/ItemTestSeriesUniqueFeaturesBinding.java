/*
 * Binds item_test_series_unique_features: a root frame, a card view and a feature image, plus one
 * nullable uniqueFeature value that callers set and read. mapBindings fills a three-slot array
 * (root 0, cardView 1, featureImage 2). The private constructor casts those slots, tags the root
 * and marks the binding dirty. setUniqueFeature stores the value, ORs in the dirty bit and
 * requests a rebind, and executeBindings then clears the flags without writing to any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Binding of the layout item_test_series_unique_features: its views found by id.
 */
public class ItemTestSeriesUniqueFeaturesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // cardView is read from slot 1 and featureImage from slot 2, so these indices must match
        // the casts in the constructor.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.featureImage, 2);
    }

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.ImageView featureImage;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Null until setUniqueFeature is called, and returned unchanged by getUniqueFeature.
     */
    @Nullable
    private Object mUniqueFeature;
    private long mDirtyFlags = -1;

    public ItemTestSeriesUniqueFeaturesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTestSeriesUniqueFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the view under the cardView id is not a MaterialCardView.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.featureImage = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, so after this only 0x1 is set.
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
        // The local field count is 0, so uniqueFeature is not observed for changes and only the
        // setter marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing here is what turns hasPendingBindings back to false once the queued pass
            // has run.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    public void setUniqueFeature(@Nullable Object uniqueFeature) {
        // The field is written outside the lock, and only the flag update below is guarded.
        this.mUniqueFeature = uniqueFeature;
        synchronized(this) {
            // OR keeps any bits already set, and with the single bit 0x1 the result is 1 either
            // way.
            mDirtyFlags |= 0x1L;
        }
        // Runs after the flag is set so the scheduled pass sees the binding as dirty.
        requestRebind();
    }

    @Nullable
    public Object getUniqueFeature() {
        return mUniqueFeature;
    }

    @NonNull
    public static ItemTestSeriesUniqueFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestSeriesUniqueFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attached only if attachToRoot is true.
        return ViewDataBinding.<ItemTestSeriesUniqueFeaturesBinding>inflateInternal(inflater, R.layout.item_test_series_unique_features, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTestSeriesUniqueFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestSeriesUniqueFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTestSeriesUniqueFeaturesBinding>inflateInternal(inflater, R.layout.item_test_series_unique_features, null, false, component);
    }

    public static ItemTestSeriesUniqueFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTestSeriesUniqueFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id, and the cast throws if a binding of another class is
        // returned.
        return (ItemTestSeriesUniqueFeaturesBinding)bind(component, view, R.layout.item_test_series_unique_features);
    }
}
