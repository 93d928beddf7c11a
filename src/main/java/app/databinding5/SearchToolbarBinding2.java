/*
 * Binds a toolbar holding a navigation image and a search view. The constructor maps three views
 * into the SearchToolbarBinding superclass and queues one pass. The searchActive variable is
 * accepted through setVariable. executeBindings only clears the dirty flag, so no view is changed
 * by this class.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class SearchToolbarBinding2 extends SearchToolbarBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    /**
     * Pending bits. invalidateAll sets bit 2, and no other bit is set here.
     */
    private long dirtyFlags;

    public SearchToolbarBinding2(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Three slots: the toolbar at 0 is found by its tag, the image at 1 and the search view at
        // 2 through viewsIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        includes,
                        viewsIds
                )
        );
    }

    private SearchToolbarBinding2(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        // The superclass takes the search view, toolbar and image in that order, which is why the
        // slots are passed as 2, 0, 1.
        super(
                bindingComponent,
                root,
                0,
                (SearchView) bindings[2],
                (Toolbar) bindings[0],
                (ImageView) bindings[1]
        );
        this.dirtyFlags = -1L;
        // Clears the binding tag on the toolbar after mapping.
        this.toolbar.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setSearchActive(
            @Nullable  Boolean searchActive) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the mask without touching any view.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than adding to it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    static {
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.toolbarNavigationIv,
                1
        );
        viewsIds.put(
                R.id.searchView,
                2
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for the searchActive id and false otherwise. A non-null value of
        // another type fails the Boolean cast.
        if (app.BR.searchActive == variableId) {
            setSearchActive((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
