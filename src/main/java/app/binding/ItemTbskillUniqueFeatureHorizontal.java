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
 * Binding of the layout item_tbskill_unique_feature_horizontal: its views found by id (the card
 * featureContainer, its number badge numberTv and picture featureImage) and the variable
 * uniqueFeature, whose place in the list the badge shows counted from 1.
 */
public class ItemTbskillUniqueFeatureHorizontal extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feature_container, 1);
        sViewsWithIds.put(R.id.number_tv, 2);
        sViewsWithIds.put(R.id.feature_image, 3);
    }

    @NonNull
    public final android.widget.LinearLayout featureContainer;
    @NonNull
    public final android.widget.TextView numberTv;
    @NonNull
    public final android.widget.ImageView featureImage;
    @Nullable
    protected com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures mUniqueFeature;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemTbskillUniqueFeatureHorizontal(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTbskillUniqueFeatureHorizontal(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.featureContainer = (android.widget.LinearLayout) bindings[1];
        this.numberTv = (android.widget.TextView) bindings[2];
        this.featureImage = (android.widget.ImageView) bindings[3];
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

    public void setUniqueFeature(@Nullable com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures uniqueFeature) {
        this.mUniqueFeature = uniqueFeature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures getUniqueFeature() {
        return mUniqueFeature;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures uniqueFeature = mUniqueFeature;
        if ((dirtyFlags & 0x1L) != 0 && uniqueFeature != null) {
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
        return ViewDataBinding.<ItemTbskillUniqueFeatureHorizontal>inflateInternal(inflater, R.layout.item_tbskill_unique_feature_horizontal, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTbskillUniqueFeatureHorizontal inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTbskillUniqueFeatureHorizontal inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTbskillUniqueFeatureHorizontal>inflateInternal(inflater, R.layout.item_tbskill_unique_feature_horizontal, null, false, component);
    }

    public static ItemTbskillUniqueFeatureHorizontal bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTbskillUniqueFeatureHorizontal bind(@NonNull View view, @Nullable Object component) {
        return (ItemTbskillUniqueFeatureHorizontal)bind(component, view, R.layout.item_tbskill_unique_feature_horizontal);
    }
}
