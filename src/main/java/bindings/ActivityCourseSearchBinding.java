/*
 * Maps the inflated search screen into FrameHostBaseBinding: slot 1 is the FrameLayout found by
 * id, slot 2 the binding of the included toolbar_course_search layout, and slot 0 the root. The
 * constructor adopts the toolbar binding before the first invalidateAll, so the full invalidation,
 * the pending check and every pass all reach it as well; this binding's own pass only clears its
 * dirty bit.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout activity_course_search: the toolbar include and the fragment frame that
 * CourseSearchActivity reads through FrameHostBaseBinding.
 */
public class ActivityCourseSearchBinding extends app.databinding5.FrameHostBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Only one include, so each array holds one entry.
        sIncludes.setIncludes(0, new String[] {"toolbar_course_search"}, new int[] {2}, new int[] {R.layout.toolbar_course_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityCourseSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCourseSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (app.databinding5.ToolbarBinding) bindings[2]
            );
        // Done before invalidateAll, so the toolbar is already contained when its first rebind is
        // requested.
        setContainedBinding(this.toolbarHost);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Keeps the toolbar's own bindings from lagging behind a full invalidation.
        toolbarHost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts as this binding's.
        if (toolbarHost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pass immediately instead of waiting for its own scheduled one.
        executeBindingsOn(toolbarHost);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims any id as set; no variable is held.
        boolean variableSet = true;
            return variableSet;
    }
}
