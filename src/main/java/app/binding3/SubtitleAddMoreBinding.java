/*
 * Binds a row whose root ConstraintLayout holds a subtitle text, an add-more text and an image.
 * The public constructor maps them into a four-slot array, passes the three inner views to
 * AbstractTitleActionBinding and keeps the root in a private field. With no variables, the
 * dirty-flag methods only track one pending rebind.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class SubtitleAddMoreBinding extends AbstractTitleActionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; subtitle_tv, add_more_tv and imageView2 take slots 1, 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subtitle_tv, 1);
        sViewsWithIds.put(R.id.add_more_tv, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SubtitleAddMoreBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubtitleAddMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is add-more text 2, image 3, subtitle 1, so the slots are passed out of
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapBindings tag after it is stored.
        this.rootLayout.setTag(null);
        // Records this binding on the root for later lookup.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Becomes 0x1 in the constructor's invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }
}
