/*
 * Binds a layout with a root ConstraintLayout, a FrameLayout found by tag, and three views found
 * by id: a loading include, a TabLayout and a ViewPager2. The private constructor casts each slot
 * to the type GalraVelBaseBinding expects and clears the tags of the two views found by tag. It
 * binds no variables, so its only state is the dirtyFlags pending marker.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GalraVelBinding extends GalraVelBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Slot 1 has no entry because the FrameLayout is located by its binding tag, not by id.
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.includeLoadingItems, 2);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.super_purchased_tl, 3);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.super_purchased_vp, 4);
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GalraVelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private GalraVelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // super_purchased_tl (slot 3) and super_purchased_vp (slot 4) become the galraVelTl and
        // galraVelVp arguments, which the base stores as tabLayout and viewPager.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The base constructor assigns frameLayout, so its tag can only be cleared after super
        // returns.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
