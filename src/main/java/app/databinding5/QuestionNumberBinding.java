/*
 * Concrete binding for a layout with a question number text, a description text and a save image.
 * mapBindings finds the three views by id, and the constructor passes them to
 * TextImageBaseBinding, while dirtyFlags reports whether a rebind is pending. executeBindings only
 * resets the flag, since this class binds no variables.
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

public class QuestionNumberBinding extends TextImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * R.id.question_desc_tv maps to slot 2, which the constructor hands over first, ahead of the
     * number text in slot 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_number_tv, 1);
        sViewsWithIds.put(R.id.question_desc_tv, 2);
        sViewsWithIds.put(R.id.save_button, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;
    public QuestionNumberBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags to 1, replacing the initial -1, and requests the first rebind.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
