/*
 * Concrete data binding for a layout with a ConstraintLayout root and three id'd views, an
 * ImageView and two TextViews, handed to BaseDateTimerBinding. mapBindings fills four slots, with
 * the root at 0 and the id'd views at 1 to 3. The private constructor reorders them into the
 * superclass's parameter order, clears the root tag, ties the root to this binding and requests a
 * first pass.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class TimerItemBinding extends BaseDateTimerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.timer_iv, 1);
        sViewsWithIds.put(R.id.course_text_tv, 2);
        sViewsWithIds.put(R.id.date_tv, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps the binding pending until the first pass clears it to 0.
     */
    private long dirtyFlags = -1;

    public TimerItemBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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


    private TimerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
        Object[] bindings) {
        // Slot order differs from argument order: course_text_tv (slot 2) goes first, date_tv
        // (slot 3) second and timer_iv (slot 1) last, so changing the slots in sViewsWithIds means
        // changing these indexes too.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
