/*
 * Binds a four-slot view tree to TitleSubtitleBinding. mapBindings puts the root in slot 0 and
 * R.id.title_tv, subtitle_tv and next_iv in slots 1 to 3, and the private constructor passes all
 * four up. Its dirty flag works as in the other bindings, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.onboarding.R;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.subtitle_tv, 2);
        sViewsWithIds.put(R.id.next_iv, 3);
    }

    public TitleSubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After the root, slots are passed in reverse of the table. bindings[3], the R.id.next_iv
        // ImageView, precedes bindings[2] and bindings[1], so the two TextViews arrive as subtitle
        // then title.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // rootLayout is not declared here, so it is inherited from TitleSubtitleBinding; clearing
        // its tag follows the super call.
        this.rootLayout.setTag(null);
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
