/*
 * Binds the attachment row layout. The public constructor has data binding walk the inflated tree
 * into a five-slot array, and the private constructor casts those slots into the base class
 * parameters and triggers a first rebind. executeBindings sets no view values, and onFieldChange
 * reports no change, so each pass only clears a dirty flag that invalidateAll sets; both read and
 * write that flag under the instance lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class AttachmentBinding extends AttachmentBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is reserved for the root, so the
     * IDs use slots 1 through 4.
     */
    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.attachment_container, 1);
        VIEWS.put(R.id.attachment_title, 2);
        VIEWS.put(R.id.attachment_download, 3);
        VIEWS.put(R.id.divider, 4);
    }
    /**
     * -1 leaves every bit set, so hasPendingBindings is true before the first pass; 0 means
     * nothing is pending.
     */
    private long dirtyFlags = -1;
    public AttachmentBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 is one more than the largest slot in VIEWS, which is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS));
    }
    private AttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (View) bindings[4]
        );
        // Clears the layout tag on the root before setRootTag stores this binding on the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
