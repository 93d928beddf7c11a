/*
 * Binds a ConstraintLayout with a title and a subtitle TextView to the TitleSubtitleBinding
 * fields, and binds no variables or expressions. mapBindings gathers the root and the two id'd
 * text views into a 3-slot array, which the private constructor casts into the base fields. One
 * dirty flag, guarded by the instance lock, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class TitleSubtitleContentBinding extends TitleSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // title_tv takes slot 1 and sub_title_tv slot 2. Slot 0 is kept for the root, within the
        // count of 3 given to mapBindings.
        sViewIds.put(R.id.title_tv, 1);
        sViewIds.put(R.id.sub_title_tv, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleSubtitleContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private TitleSubtitleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes titleView first, so slot 1 (title_tv) becomes titleView and slot 2
        // (sub_title_tv) becomes subTitleView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag so setRootTag can attach this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so executeBindings runs once after
        // construction.
        invalidateAll();
    }
    /**
     * Replaced with 1 by the constructor's invalidateAll. Any nonzero value makes
     * hasPendingBindings return true.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass only resets the flag to zero.
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are watched, so no change notice can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }
}
