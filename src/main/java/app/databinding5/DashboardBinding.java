/*
 * Binds the dashboard screen, which nests two child bindings built from included layouts: the
 * content include inside the DrawerLayout and the drawer include inside the NavigationView. It has
 * no variables of its own; its job is to keep the two children in step, so invalidation, pending
 * checks and binding passes are all passed to both. When a child reports a contentChanged field, a
 * dirty bit is set here: 0x1 for the content and 0x2 for the drawer. Bit 0x4 marks a full refresh.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dornerio.tbapp.R;

import app.valtara.DataBindingIds;

public class DashboardBinding extends DashboardLayoutBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are five slots in total. Each setIncludes call names the parent slot (1 or 2) that
        // holds the include and the slot (3 or 4) that receives the child binding built from that
        // layout.
        includes = new IncludedLayouts(5);
        includes.setIncludes(1,
                new String[] {"dashboard_content"},
                new int[] {3},
                new int[] {R.layout.dashboard_content});
        includes.setIncludes(2,
                new String[] {"dashboard_drawer"},
                new int[] {4},
                new int[] {R.layout.dashboard_drawer});
        viewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public DashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to track two observed objects, with local ids 0 and 1;
        // onFieldChange maps those ids to the content binding and the drawer binding.
        super(bindingComponent, root, 2
                , (ToolbarLayoutBinding) bindings[3]
                , (DrawerLayout) bindings[1]
                , (CardLayoutBinding2) bindings[4]
                , (NavigationView) bindings[2]
                , (RelativeLayout) bindings[0]
        );
        // Links each child binding to this one as its container.
        setContainedBinding(this.contentLayout);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.navigationDrawerLayout);
        this.navigationView.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentLayout((ToolbarLayoutBinding) observable, fieldId);
            case 1 :
                return onNavigationDrawerLayout((CardLayoutBinding2) observable, fieldId);
        }
        return false;
    }
    private boolean onContentLayout(ToolbarLayoutBinding ContentLayout, int fieldId) {
        // Only contentChanged sets a bit and returns true; any other field id is reported as not
        // handled.
        if (fieldId == DataBindingIds.contentChanged) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNavigationDrawerLayout(CardLayoutBinding2 NavigationDrawerLayout, int fieldId) {
        if (fieldId == DataBindingIds.contentChanged) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because every pass re-runs both children:
        // first the content, then the drawer.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentLayout);
        executeBindingsOn(navigationDrawerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, even when this binding's own flags are clear.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        if (navigationDrawerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh reaches every view inside the
        // includes.
        contentLayout.invalidateAll();
        navigationDrawerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This binding has no variables, yet every id gets true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
