/*
 * Binds a show-more-exams card with no binding variables, built from a CardView root, an inner
 * ConstraintLayout, two texts and an arrow image. mapBindings returns five slots, the root first
 * and the four ids from the static table after it. The private constructor hands slots 1 to 4 to
 * ContainerBinding and keeps the root. invalidateAll sets dirtyFlags to 1 and requests a rebind,
 * and executeBindings clears the flag without touching any view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class ShowMoreExamBinding extends ContainerBinding {
    
    private static final IncludedLayouts BINDING_DEFAULT = null;
    
    private static final SparseIntArray BINDING_IDS = new SparseIntArray();

    private long dirtyFlags = -1;
    
    private final CardView root;

    static {
        BINDING_IDS.put(R.id.more_exam_cl, 1);
        BINDING_IDS.put(R.id.show_more_exam_tv, 2);
        BINDING_IDS.put(R.id.all_exams_tv, 3);
        BINDING_IDS.put(R.id.next_arrow_iv, 4);
    }

    public ShowMoreExamBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 for the root plus the four registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, BINDING_DEFAULT, BINDING_IDS));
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


    private ShowMoreExamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ContainerBinding takes all_exams_tv (slot 3) first, then more_exam_cl (1), next_arrow_iv
        // (4) and show_more_exam_tv (2). Keep this order in step with that constructor's
        // parameters.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[1],
                (ImageView) bindings[4], (TextView) bindings[2]);
        
        this.root = (CardView) bindings[0];
        // this.root is the CardView field, while setRootTag on the next line receives the View
        // parameter of the same name.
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
