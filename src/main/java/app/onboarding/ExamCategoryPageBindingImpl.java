/*
 * Binds a fourteen-slot view tree to ExamCategoryPageBinding. mapBindings places eleven views by
 * id in slots 3 to 13, while slots 0 to 2, which have no id entry, hold the root and two other
 * views. The private constructor casts thirteen slots into the superclass and keeps slot 2 itself.
 * The dirty flag only records whether executeBindings has run since the last invalidation.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.onboarding.R;

public class ExamCategoryPageBindingImpl extends ExamCategoryPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Numbering starts at 3 because slots 0 to 2 are the root, the loading shimmer and a
        // LinearLayout. The top slot, 13, makes the array size 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_items, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.topBar, 5);
        sViewsWithIds.put(R.id.back_arrow_iv, 6);
        sViewsWithIds.put(R.id.supergroup_name_tv, 7);
        sViewsWithIds.put(R.id.catergory_image_cv, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.exam_category_search_sv, 10);
        sViewsWithIds.put(R.id.target_category_rv, 11);
        sViewsWithIds.put(R.id.target_rv, 12);
        sViewsWithIds.put(R.id.targetShimmer, 13);
    }
    // views
    @NonNull
    private final LinearLayout linearLayout;

    public ExamCategoryPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ExamCategoryPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must reach the parameter of matching type. R.id.appbar is slot 4 and goes
        // first as appBarLayout, and R.id.topBar, slot 5, goes last as rootLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.dornerio.tbapp.onboarding.versionC.util.InterceptTouchSearchView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // coordinatorLayout and loadingShimmer are the superclass fields assigned from slots 0 and
        // 1, so these tag clears must come after super. The LinearLayout in slot 2 has no
        // superclass field and is kept here.
        this.coordinatorLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.loadingShimmer.setTag(null);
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
