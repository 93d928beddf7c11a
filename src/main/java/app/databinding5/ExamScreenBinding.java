/*
 * Binds an exam screen whose root NestedScrollView holds a ConstraintLayout and a LinearLayout,
 * together with a loader view, a RecyclerView, a shimmer layout and an included empty-view layout.
 * The included layout's binding is passed to ShimmerBinding as header and registered as a
 * contained binding, so changes to it arrive through onFieldChange as local field 0 and set bit 0
 * of mDirtyFlags. invalidateAll, executeBindings and hasPendingBindings each also act on that
 * child binding, which keeps the parent and the child in step.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.valtara.DataBindingIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.R;

public class ExamScreenBinding extends ShimmerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView mboundView0;
    private final ConstraintLayout mboundView1;
    private final LinearLayout mboundView2;
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 to 2 are the root and the two containers, 3, 5 and 6 are the views found
        // by id, and 4 holds the included layout placed inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_exam_screen_empty_view"}, new int[]{4}, new int[]{R.layout.layout_exam_screen_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_fragment_loader, 3);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.shimmer, 6);
    }

    public ExamScreenBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ExamScreenBinding.sIncludes, ExamScreenBinding.sViewsWithIds));
    }

    private ExamScreenBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (ContainerTitleBinding) bindings[4], (View) bindings[3], (RecyclerView)
          bindings[5], (ShimmerFrameLayout) bindings[6]);
        // Makes the included binding a child of this one, so a rebind it requests is routed
        // through this binding.
        this.setContainedBinding(this.header);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onEmptyViewChanged((ContainerTitleBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onEmptyViewChanged(final ContainerTitleBinding binding, final int fieldId) {
        // Only a whole-object change of the child (the _all id) marks this binding dirty; any
        // finer property id is ignored and returns false.
        if (fieldId != DataBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the only work here is to run the included
        // layout's pending bindings.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for a full invalidation and is kept apart from bit 0, which a change in
            // the child sets.
            this.mDirtyFlags = 2;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The screen also counts as pending while the child has work queued, even when this
        // binding's own flags are clear.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
