/*
 * Binds an eleven-slot view tree to GroupsBinding. mapBindings sorts ten views by id into slots 1
 * to 10 and puts the root in slot 0. The private constructor casts slots 1 to 10 into the
 * superclass and keeps the root. The dirty flag records whether a rebind is pending, and no view
 * is changed by a rebind.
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

public class GroupsBindingImpl extends GroupsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots run 1 to 10 in table order, not in constructor order; the highest, 10, gives the
        // array size 11 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.mainContent, 4);
        sViewsWithIds.put(R.id.topBar, 5);
        sViewsWithIds.put(R.id.category_name_tv, 6);
        sViewsWithIds.put(R.id.exam_category_search_sv, 7);
        sViewsWithIds.put(R.id.catergory_image_cv, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.more_groups_rv, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public GroupsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same-typed views depend on position alone. Slot 2 (R.id.container), slot 4
        // (R.id.mainContent) and slot 5 (R.id.topBar) are all ConstraintLayouts, so swapping two
        // of them compiles and runs but hands the wrong view to a parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.dornerio.tbapp.onboarding.versionC.util.InterceptTouchSearchView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll turns the flag from -1 to 1 and asks for a rebind, so hasPendingBindings
        // stays true until executeBindings clears it.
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
        // Any nonzero value counts as pending, so both the initial -1 and the 1 set by
        // invalidateAll return true.
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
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
