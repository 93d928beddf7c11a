/*
 * Concrete InfoCardBinding for a question row. mapBindings fills a six-slot array whose slot 0,
 * the root ConstraintLayout, goes straight to the superclass along with the five ID-matched views.
 * Unlike the other bindings shown here, it keeps no root field of its own and clears the tag
 * through the inherited infoContainer field.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QuestionItemBindingImpl extends InfoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static{
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.divider, 1);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.question_number_tv, 2);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.marked_for_review_iv, 3);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.question_description_tv, 4);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.question_tag, 5);
    }

    public QuestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root plus slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private QuestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is the second argument, so the superclass receives it as one of its
        // views.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Relies on the superclass constructor having already assigned infoContainer.
        this.infoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has zeroed the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass ends by clearing the flags under the binding's lock.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
