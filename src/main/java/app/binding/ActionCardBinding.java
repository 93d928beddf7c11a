/*
 * Binds a card layout rooted at a ConstraintLayout to three child views found by id: a
 * MaterialButton, an ImageView and a TextView, which go to the parent class. The public
 * constructor has mapBindings fill a views array, and the private one casts its entries and marks
 * the binding dirty. No variables or expressions are bound, so executeBindings only clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.select.R;

public class ActionCardBinding extends ButtonCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and has no entry.
     */
    private static final SparseIntArray viewMap = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the first pass
     * runs.
     */
    private long mPendingFlags = -1L;

    static {
        viewMap.put(R.id.materialTextView, 1);
        viewMap.put(R.id.imageView20, 2);
        viewMap.put(R.id.textView34, 3);
    }

    public ActionCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // The array length 4 is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedMap, viewMap));
    }

    private ActionCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts follow viewMap: slot 2 is the image, slot 1 the button, slot 3 the text; null
        // fills the parent's last constructor argument.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (MaterialButton) bindings[1], (TextView) bindings[3], null);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            this.mPendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mPendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        // Schedules a pass that later calls executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean handled = false;
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id without storing anything, so callers always get true.
            return variableSet;
    }
}
