/*
 * Binds a ten-slot view tree to TargetSelectBinding. mapBindings places eight views by id in slots
 * 2 to 9, and slots 0 and 1 hold the root and a ConstraintLayout with no id entry, both kept
 * privately here. The other eight slots are cast and passed up, and the dirty flag only tracks
 * whether a rebind is pending.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.onboarding.R;

public class TargetSelectBindingImpl extends TargetSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Numbering starts at 2 because slots 0 and 1 hold views without entries. The top slot, 9,
        // makes the size 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lower_divider, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.down_iv, 4);
        sViewsWithIds.put(R.id.minimize_tv, 5);
        sViewsWithIds.put(R.id.target_select_rv, 6);
        sViewsWithIds.put(R.id.bottom_onboarding_cl, 7);
        sViewsWithIds.put(R.id.continue_cl, 8);
        sViewsWithIds.put(R.id.cta_tv, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout continueLayout;

    public TargetSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TargetSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. bindings[7],
        // R.id.bottom_onboarding_cl, comes first, and bindings[3], R.id.title_tv, comes last as
        // ctaTextView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // continueLayout comes from slot 1 and is a different view from contentLayout, which the
        // superclass took from slot 8 (R.id.continue_cl).
        this.continueLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.continueLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 1 under the lock before asking for a rebind, so a hasPendingBindings
        // call in between already reports true.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
