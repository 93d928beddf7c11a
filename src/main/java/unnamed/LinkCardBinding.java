/*
 * Binds the link card layout. mapBindings collects ten slots, and the private constructor casts
 * the nine id-registered views plus the root CardView in slot 0, passing them to
 * HorizontalCardBinding2 in that class's parameter order, which differs from slot order. The
 * rootLayout whose tag is cleared here is inherited, since this class declares no such field. No
 * variables are bound, so rebinding only clears mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dornerio.study_module.R;

public class LinkCardBinding extends HorizontalCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainImageCv, 1);
        sViewsWithIds.put(R.id.mainIv, 2);
        sViewsWithIds.put(R.id.linkTitleTv, 3);
        sViewsWithIds.put(R.id.menuIv, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.bottomCl, 6);
        sViewsWithIds.put(R.id.progressPb, 7);
        sViewsWithIds.put(R.id.subTitleTv, 8);
        sViewsWithIds.put(R.id.bookmarkIv, 9);
    }

    private long mDirtyFlags = -1L;

    public LinkCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten covers slot 0 for the root plus slots 1 through 9 listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LinkCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 9,
        // cast as the ImageView for bookmarkIv, goes first, and the slot 0 CardView goes eighth.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
