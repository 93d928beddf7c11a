/*
 * Binds the doubt metadata row, which has no variables, includes or observed fields. Construction
 * maps six slots, passes them to DoubtMetadataBinding, stores this binding on the root and flags
 * it dirty. The scheduled executeBindings then only clears the flag, so this class writes no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.doubt.R;

public class DoubtMetadataBindingImpl extends DoubtMetadataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 5 with slot 0 reserved for the root, which is why the constructor
     * below asks for an array of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.empty_iv_separator, 1);
        sViewsWithIds.put(R.id.first_iv_layout, 2);
        sViewsWithIds.put(R.id.first_iv, 3);
        sViewsWithIds.put(R.id.third_image_tv, 4);
        sViewsWithIds.put(R.id.doubt_tv, 5);
    }
    /**
     * Holds -1L only until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DoubtMetadataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DoubtMetadataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (MaterialCardView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tag on the root that mapBindings matched it by.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
