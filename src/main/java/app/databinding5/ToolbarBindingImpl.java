/*
 * Binds toolbar_course_search by mapping a Toolbar and an ImageView by id and building the
 * included toolbar_searchview_menu as a child SearchBaseBinding. All three go to ToolbarBinding.
 * The child is registered as contained. Invalidation, the pending check and executeBindings each
 * handle this binding's own flag and then forward to the child. This class declares no static
 * inflate or bind, so instances come from its public constructor.
 */
package app.databinding5;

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
 * Binding of the layout toolbar_course_search: the views of ToolbarBinding found by id.
 */
public class ToolbarBindingImpl extends ToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, toolbar 1, imageView 2, and 3 for the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view in slot 0. Its binding lands in slot 3 and is built
        // from the toolbar_searchview_menu layout.
        sIncludes.setIncludes(0, new String[] {"toolbar_searchview_menu"}, new int[] {3}, new int[] {R.layout.toolbar_searchview_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (SearchBaseBinding) bindings[3]
            );
        // Registers the child with this binding as its container. The later forwarding calls rely
        // on that link.
        setContainedBinding(this.toolbarActions);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full refresh also reaches the search menu's
        // views.
        toolbarActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (toolbarActions.hasPendingBindings()) {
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
        // This binding's flags are cleared first. Then the child's pending bindings run in the
        // same pass.
        executeBindingsOn(toolbarActions);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
