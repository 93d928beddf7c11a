/*
 * Binds the passes FAQ row layout. The public constructor maps the tree into five slots, with four
 * IDs plus the root in slot 0, and the private constructor casts them into the base class
 * parameters in that constructor's order. Rebinding sets no view values and only clears a dirty
 * flag, which invalidateAll sets again under the same instance lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class PassesFaqBinding extends PassesFaqBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * IDs fill slots 1 to 4; slot 0 is left for the root view.
     */
    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.passes_faq_item_divider, 1);
        VIEWS.put(R.id.faqs_heading_tv, 2);
        VIEWS.put(R.id.faq_content_tv, 3);
        VIEWS.put(R.id.faq_down_button_iv, 4);
    }
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings resets the flag to 0.
     */
    private long dirtyFlags = -1;
    public PassesFaqBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS));
    }
    private PassesFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is content text, button image, root, heading and divider, taken from slots 3,
        // 4, 0, 2 and 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        // root is already set by the base constructor from slot 0, so it is safe to tag here.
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
