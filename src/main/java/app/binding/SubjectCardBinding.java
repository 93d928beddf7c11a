/*
 * Binds a card layout whose root is a MaterialCardView to a title TextView, a subtitle TextView
 * and an arrow ImageView found by id, and hands the three views to the parent class. The public
 * constructor fills a four-slot array with mapBindings, and the private one casts each slot,
 * clears the root tag and invalidates. With no variables, each pass only resets the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class SubjectCardBinding extends DualTextImageBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Slots 1 to 3 are title, subtitle and arrow; slot 0 is the card root.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private final MaterialCardView rootContainer;
    /**
     * All bits set so hasPendingBindings is true until the first pass.
     */
    private long mPendingFlags = -1L;

    static {
        viewMapId.put(R.id.subject_title_tv, 1);
        viewMapId.put(R.id.subject_subtitle_tv, 2);
        viewMapId.put(R.id.arrow_iv, 3);
    }

    public SubjectCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // 4 slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedMap, viewMapId));
    }

    private SubjectCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Views go to the parent in reverse slot order: arrow (3), subtitle (2), then title (1).
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Slot 0 is cast to MaterialCardView, so the layout root must be one.
        this.rootContainer = (MaterialCardView) bindings[0];
        this.rootContainer.setTag(null);
        // setRootTag stores this binding on root after the root's own tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; nothing is bound.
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
        // Schedules a pass that calls executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean handled = false;
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id without storing it.
            return variableSet;
    }
}
