/*
 * Finds four views of a preview class header by id and hands them to TitleCountBinding. It also
 * sets three more references: viewAllButton, titleContainer and freeBadge. The root
 * ConstraintLayout sits in slot 0 and the ids take slots 1 to 4, so mapBindings fills five slots.
 * No data is bound; the dirty flag only records whether a pass has run since the last
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class PreviewClassBinding extends TitleCountBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.preview_class_tv, 1);
        viewIdToIndex.put(R.id.title, 2);
        viewIdToIndex.put(R.id.viewAll, 3);
        viewIdToIndex.put(R.id.know_more_iv, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public PreviewClassBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdToIndex));
    }

    private PreviewClassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // know_more_iv is slot 4, yet its ImageView comes first in the arguments; the order
        // follows the superclass constructor, not the slot numbers.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[4]
                ,(TextView) bindings[1]
                ,(TextView) bindings[2]
                ,(TextView) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // bindings[3] (viewAll) is also passed as the fourth argument above, so two references
        // point at one view. Likewise bindings[1] (preview_class_tv) becomes freeBadge, and
        // titleContainer is the root itself.
        this.viewAllButton = (View) bindings[3];
        this.titleContainer = rootLayout;
        this.freeBadge = (View) bindings[1];
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
