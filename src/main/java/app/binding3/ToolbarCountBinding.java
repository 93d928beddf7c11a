/*
 * Binds the toolbar-with-count layout. The public constructor maps the tree into five slots, and
 * the private one casts them into the base class parameters: the card, the counter text, the
 * subtitle, the root and the title. Rebinding sets no view values and only resets a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class ToolbarCountBinding extends ToolbarCountBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The title, subtitle, counter card and counter text take slots 1 to 4.
     */
    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.toolbar_title_tv, 1);
        VIEWS.put(R.id.toolbar_sub_title, 2);
        VIEWS.put(R.id.taq_count_cv, 3);
        VIEWS.put(R.id.taq_counter_tv, 4);
    }
    /**
     * -1 counts as pending until the first pass sets the flag to 0.
     */
    private long dirtyFlags = -1;
    public ToolbarCountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS));
    }
    private ToolbarCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and goes fourth; the other slots run 3, 4, 2, then 1.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // root comes from the base constructor, so it is already set when its tag is cleared.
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
