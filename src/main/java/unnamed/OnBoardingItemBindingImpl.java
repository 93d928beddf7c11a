/*
 * Concrete binding for an onboarding page item: a MaterialCardView root holding an image, a
 * heading and a sub-heading. mapBindings fills four slots: the root at 0 and the three ids at 1 to
 * 3. The text and image views go to TitleItemBinding2, and the root card stays in a private field.
 * With no variables, a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.study_module.R;

public class OnBoardingItemBindingImpl extends TitleItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indexes 1 to 3, plus the root at 0, give the array size of 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.on_boarding_image, 1);
        sViewsWithIds.put(R.id.on_boarding_heading, 2);
        sViewsWithIds.put(R.id.on_boarding_sub_heading, 3);
    }
    // views
    private final MaterialCardView cardView;
    private long mDirtyFlags = -1L;

    public OnBoardingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnBoardingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base constructor's order: the heading from slot 2 first,
        // then the image from slot 1, then the sub-heading from slot 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.cardView = (MaterialCardView) bindings[0];
        // Clears the root card's layout tag before setRootTag stores this binding on it.
        this.cardView.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
