/*
 * Binds a quiz filter header. Three views are found by id through mapBindings and passed to
 * TextImageTextBaseBinding, and the root ConstraintLayout is kept privately. dirtyFlags starts at
 * -1, invalidateAll sets it to 1 and executeBindings sets it to 0, so hasPendingBindings is true
 * until the first rebind runs.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class QuizFilterBinding extends TextImageTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots follow the order text, text, image: all_quizzes_tv is 1, filter_tv is 2 and filter_iv
     * is 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_quizzes_tv, 1);
        sViewsWithIds.put(R.id.filter_tv, 2);
        sViewsWithIds.put(R.id.filter_iv, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;
    public QuizFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuizFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes text, image, text, so slot 3, the ImageView, goes between slots 1
        // and 2.
        super(bindingComponent, root,0
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {

        synchronized(this) {
            dirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id, and the value is not stored, as this class holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
