/*
 * Binds a layout rooted at a ConstraintLayout to an ImageView and a TextView found by id, passing
 * both to the parent class. mapBindings fills a three-slot array, the private constructor casts
 * the slots and invalidates, and each later pass only clears the pending flag because nothing is
 * data-bound.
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

public class CertificateBinding extends TextImageBinding {

    private static final ViewDataBinding.IncludedLayouts includeMap = null;
    /**
     * Slot 1 is the tick image and slot 2 the detail text; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * Starts with all bits set so a pass is pending before the first one runs.
     */
    private long pendingFlags = -1L;

    static {
        viewIdMap.put(R.id.green_tick_iv, 1);
        viewIdMap.put(R.id.certificate_detail_tv, 2);
    }

    public CertificateBinding(final DataBindingComponent bindingComponent, final View root) {
        // 3 slots: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includeMap, viewIdMap));
    }

    private CertificateBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent takes the text (slot 2) before the image (slot 1), the reverse of the slot
        // order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
        this.rootContainer = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so only the flags are reset.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Schedules a pass that calls executeBindings.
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
            // Reports success for every variable id without keeping the value.
            return variableSet;
    }
}
