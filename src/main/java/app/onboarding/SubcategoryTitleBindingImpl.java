/*
 * Binds a two-slot view tree to SubcategoryTitleBinding, using the same id table as
 * SubcategoryTitleAltBindingImpl but keeping the root ConstraintLayout in a private field instead
 * of passing it up. Only the title view reaches the superclass. The dirty flag records whether
 * executeBindings has run since the last invalidateAll.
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

public class SubcategoryTitleBindingImpl extends SubcategoryTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_subcategory_title_tv, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout subcategoryLayout;

    public SubcategoryTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SubcategoryTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root. The cast assumes the layout's root is a ConstraintLayout and throws
        // ClassCastException otherwise.
        this.subcategoryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.subcategoryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Java runs this initializer right after super returns, before the constructor body, so the
     * flag is -1 until the constructor's invalidateAll sets it to 1.
     */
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
        // requestRebind has ViewDataBinding schedule executeBindings, which here only sets the
        // flag back to 0.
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
