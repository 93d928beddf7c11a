/*
 * Binds one feature row: it collects the root FrameLayout and five child views, and writes a
 * TBSkillUniqueFeatures object into three of the TextViews. setUniqueFeature stores the feature,
 * sets dirty bit 0x1 and requests a rebind. The later executeBindings pass reads the flags under
 * the lock, clears them, and copies the title, description and a one-based number into the
 * TextViews. The container and image views are only exposed as public fields and are not written
 * here. Static inflate and bind methods create the binding or recover it for an existing view.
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

import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures;
import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_tbskill_unique_feature_horizontal: its views found by id, and the
 * feature it shows (title and description resources, and its number, one more than its position).
 */
public class ItemTbskillUniqueFeatureHorizontal extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the root at slot 0, and the constructor reads them back in the same
        // order and casts each to its view type.
        sViewsWithIds.put(R.id.unique_feature_container, 1);
        sViewsWithIds.put(R.id.unique_feature_iv, 2);
        sViewsWithIds.put(R.id.unique_feature_number_tv, 3);
        sViewsWithIds.put(R.id.unique_feature_title_tv, 4);
        sViewsWithIds.put(R.id.unique_feature_desc_tv, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout featureContainer;
    @NonNull
    public final android.widget.ImageView featureImage;
    @NonNull
    public final android.widget.TextView numberTv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView descTv;
    /**
     * Read by executeBindings; it may be null, in which case that pass writes no text at all.
     */
    @Nullable
    protected TBSkillUniqueFeatures mUniqueFeature;
    /**
     * Starts at -1, with all bits set; the constructor's invalidateAll replaces it with 0x1, and
     * setUniqueFeature ORs the same bit back in.
     */
    private long mDirtyFlags = -1;

    public ItemTbskillUniqueFeatureHorizontal(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five mapped ids at indexes 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTbskillUniqueFeatureHorizontal(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; the child views are only looked up by
        // id, so their tags are left alone.
        this.mboundView0.setTag(null);
        this.featureContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.featureImage = (android.widget.ImageView) bindings[2];
        this.numberTv = (android.widget.TextView) bindings[3];
        this.titleTv = (android.widget.TextView) bindings[4];
        this.descTv = (android.widget.TextView) bindings[5];
        // Stores this binding on the root view so that bind and DataBindingUtil.getBinding find it
        // for that view later.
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

    public void setUniqueFeature(@Nullable TBSkillUniqueFeatures uniqueFeature) {
        // The field is written outside the lock, and executeBindings reads it only after taking
        // the flags, so the scheduled pass sees the latest feature.
        this.mUniqueFeature = uniqueFeature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Several calls before the next frame share one scheduled pass, and only the last feature
        // given is shown.
        requestRebind();
    }

    @Nullable
    public TBSkillUniqueFeatures getUniqueFeature() {
        return mUniqueFeature;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setUniqueFeature arriving during this
            // pass sets the bit again and leads to another pass, not a lost update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all three TextViews are filled from the same object, even
        // if the field changes mid-pass.
        final TBSkillUniqueFeatures uniqueFeature = mUniqueFeature;
        // A null feature skips all writes, so the views keep whatever text they last showed, which
        // matters when rows are reused.
        if ((dirtyFlags & 0x1L) != 0 && uniqueFeature != null) {
            this.titleTv.setText(uniqueFeature.getTitle());
            this.descTv.setText(uniqueFeature.getDesc());
            // Position 0 shows as "1" and position 4 as "5"; String.valueOf makes setText receive
            // text, because setText with an int would read the number as a resource id.
            this.numberTv.setText(String.valueOf(uniqueFeature.getPosition() + 1));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemTbskillUniqueFeatureHorizontal inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTbskillUniqueFeatureHorizontal inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies layout parameters; when attachToRoot is true the view is also added
        // to it.
        return ViewDataBinding.<ItemTbskillUniqueFeatureHorizontal>inflateInternal(inflater, R.layout.item_tbskill_unique_feature_horizontal, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTbskillUniqueFeatureHorizontal inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTbskillUniqueFeatureHorizontal inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached.
        return ViewDataBinding.<ItemTbskillUniqueFeatureHorizontal>inflateInternal(inflater, R.layout.item_tbskill_unique_feature_horizontal, null, false, component);
    }

    public static ItemTbskillUniqueFeatureHorizontal bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTbskillUniqueFeatureHorizontal bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_tbskill_unique_feature_horizontal.
        return (ItemTbskillUniqueFeatureHorizontal)bind(component, view, R.layout.item_tbskill_unique_feature_horizontal);
    }
}
