/*
 * Binds a FrameLayout root with a question-number text and a marker image to the IconTextBinding2
 * fields, and binds no variables. mapBindings builds a 3-slot array: slot 0 is the root, slot 1
 * question_number_tv and slot 2 marked_for_review_iv2. One dirty flag guarded by the instance lock
 * is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class QuestionStatusBinding extends IconTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.question_number_tv, 1);
        sViewIds.put(R.id.marked_for_review_iv2, 2);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;

    public QuestionStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private QuestionStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image from slot 2 comes before the text from slot 1, because that is the superclass
        // parameter order. localFieldCount is 0 as nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root here is a FrameLayout, unlike the ConstraintLayout roots of the other bindings
        // in this package, so the cast must match the layout's root type.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }
    /**
     * Overwritten with 1 during construction. Only zero means no pending work.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change notice is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted by returning true, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }
}
