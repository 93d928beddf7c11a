/*
 * Binds a question card with no binding variables: a CardView root, a question number, an image, a
 * time text, a description and a save button view. mapBindings puts the root in slot 0 and the
 * five ids from the static table in slots 1 to 5. The private constructor passes those slots to
 * TitleSubtitleBinding in that class's order and keeps the root. Construction ends with
 * invalidateAll, and executeBindings only clears dirtyFlags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class QuestionCardBinding extends TitleSubtitleBinding {

    private static final IncludedLayouts BINDING_DEFAULT = null;

    private static final SparseIntArray BINDING_IDS = new SparseIntArray();

    private long dirtyFlags = -1;
    
    private final CardView root;

    static {
        BINDING_IDS.put(R.id.question_number_tv, 1);
        BINDING_IDS.put(R.id.imageView28, 2);
        BINDING_IDS.put(R.id.time_tv, 3);
        BINDING_IDS.put(R.id.question_desc_tv, 4);
        BINDING_IDS.put(R.id.save_button, 5);
    }

    public QuestionCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, BINDING_DEFAULT, BINDING_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int var2) {
        return false;
    }
    

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

   
    @Override
    public boolean hasPendingBindings() {
        // Both -1 (before the first pass) and 1 (after invalidateAll) count as pending. Only
        // executeBindings brings the flag back to 0.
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }


    private QuestionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. imageView28 (slot 2) goes first, then
        // question_desc_tv (4), question_number_tv (1), save_button (5) cast to ImageView, and
        // finally time_tv (3). If a view's type changes in the layout, the matching cast here must
        // change too.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[1], (ImageView) bindings[5], (TextView) bindings[3]);
        
        this.root = (CardView) bindings[0];
        // this.root is the CardView field, while the root passed to setRootTag on the next line is
        // the View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
