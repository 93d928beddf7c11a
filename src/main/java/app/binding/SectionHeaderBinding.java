/*
 * Finds a heading, a subheading and an image by id, passes them to SectionHeaderBaseBinding, and
 * keeps the root ConstraintLayout. mapBindings fills four slots, with the root in slot 0 and the
 * ids in slots 1 to 3. No variables are bound, so each pass only resets the dirty flag that the
 * constructor set.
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

public class SectionHeaderBinding extends SectionHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.text_heading, 1);
        viewIdToIndex.put(R.id.text_subheading, 2);
        viewIdToIndex.put(R.id.image, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdToIndex));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: text_subheading maps to slot 2, bindings[2] is the third argument, and the base
        // class keeps it as subheadingText. Slots 3 and 1 reach the base constructor but are not
        // stored there.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[3]
                ,(TextView) bindings[1]
                ,(TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        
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
            // True from construction until executeBindings has run; a later invalidateAll makes it
            // true again.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so false for every change.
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
        // Any variable id is reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
