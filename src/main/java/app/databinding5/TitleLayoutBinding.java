/*
 * Binds a two-view title layout with no variables. The constructor maps the root RelativeLayout
 * and one TextView into the QuickLinkItemBinding superclass and queues one pass, which only clears
 * the dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class TitleLayoutBinding extends QuickLinkItemBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    private long dirtyFlags;

    public TitleLayoutBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Two slots: the root at 0 is found by its tag, and the text at 1 through viewsIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        2,
                        includes,
                        viewsIds
                )
        );
    }

    private TitleLayoutBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (RelativeLayout) bindings[0],
                (TextView) bindings[1]
        );
        this.dirtyFlags = -1L;
        // this.root names an inherited field, not the root parameter. Its tag is cleared before
        // setRootTag uses the parameter.
        this.root.setTag(null);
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
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so the pass only marks the binding clean.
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
            // Bit 1 stays set until executeBindings runs, and that is what hasPendingBindings
            // reports.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    static {
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.tv_Title,
                1
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
