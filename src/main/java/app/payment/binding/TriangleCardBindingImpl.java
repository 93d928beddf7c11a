/*
 * Maps a triangle card layout onto its base binding with no binding expressions. The static id
 * table numbers five views, mapBindings collects them with the root into a six-slot array, and the
 * private constructor casts each slot for the base class. Dirty flags only mark a pending rebind,
 * which executeBindings clears.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class TriangleCardBindingImpl extends TriangleCardBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps every bit dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings(){
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    static {
        // Slot numbers follow this table, not field order: R.id.triangle_iv is 1, so bindings[1]
        // becomes triangleImage, while R.id.iv_img at 3 becomes imageView.
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.triangle_iv, 1);
        TriangleCardBindingImpl.viewsWithIds.put(R.id.container, 2);
        TriangleCardBindingImpl.viewsWithIds.put(R.id.iv_img, 3);
        TriangleCardBindingImpl.viewsWithIds.put(R.id.tv_title, 4);
        TriangleCardBindingImpl.viewsWithIds.put(R.id.subtitle_tv, 5);
    }

    public TriangleCardBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 6 is root slot 0 plus slots 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private TriangleCardBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
