/*
 * Fills a feature row from a FeatureItemViewModel. The model's description goes into itemTitle,
 * its name into itemSubtitle, and its icon id is passed to loadImageResource for itemImage. All
 * three views and the root carry binding tags, so no id table is needed. setItemData stores the
 * model, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. A pass with either bit
 * set rereads all three values.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.course.ui.BindingAdaptersKt;
import app.valtara.DataBindingIds;
import course.overview.FeatureItemViewModel;

public class ItemTextBinding extends ImageTextBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0, and the title, image and subtitle in slots 3, 1 and 2,
        // as the constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.itemTitle.setTag(null);
        this.itemImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItemData(@Nullable FeatureItemViewModel ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDataDescription = null;
        String itemDataName = null;
        FeatureItemViewModel itemData = mItemData;
        int itemDataIconPath = 0;

        // With a null model both strings stay null and the icon stays 0. Those values are still
        // applied below, so the texts are cleared rather than left showing the previous item.
        if ((dirtyFlags & 0x3L) != 0) {

            if (itemData != null) {
                itemDataName = itemData.getName();
                itemDataDescription = itemData.getDescription();
                itemDataIconPath = itemData.getIconPath();
            }
        }
        // Both texts go through TextViewBindingAdapter.setText, which skips the update when the
        // text has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.itemTitle, itemDataDescription);
            BindingAdaptersKt.loadImageResource(this.itemImage, itemDataIconPath);
            TextViewBindingAdapter.setText(this.itemSubtitle, itemDataName);
        }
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

    /**
     * Bit 0x2 set here and bit 0x1 set by setItemData both fall under mask 0x3, so either one
     * refills the row.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.itemData == variableId) {
            setItemData((FeatureItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
