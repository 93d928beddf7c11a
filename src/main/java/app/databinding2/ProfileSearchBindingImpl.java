/*
 * Concrete binding for the profile search header: it maps five slots from the inflated layout,
 * passes four of the found views to AbstractThumbnailBinding and keeps the root itself. It has no
 * variables, so a rebind only clears its dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class ProfileSearchBindingImpl extends AbstractThumbnailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 4 hold profile_pic_iv, constraintLayout, imageView5 and search_hint_tv; slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_pic_iv, 1);
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.imageView5, 3);
        sViewsWithIds.put(R.id.search_hint_tv, 4);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ProfileSearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 is the slot count: the root plus the four ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ProfileSearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 2 (constraintLayout)
        // first, then slot 3 (imageView5), slot 1 (profile_pic_iv) and slot 4 (search_hint_tv).
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, lets setRootTag attach this binding to the view, then
        // invalidateAll requests the first rebind.
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change marks this dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, under the lock that hasPendingBindings and invalidateAll also
        // take.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing more to bind.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; requestRebind schedules executeBindings, which
            // resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
