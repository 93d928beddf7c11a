/*
 * Concrete data binding for a student testimonial card. The public constructor maps the card root
 * and seven id-listed views into an eight-slot array, then passes them to the StudentCardBinding
 * parent in that parent's parameter order, which differs from slot order. No variables are bound:
 * invalidateAll sets the dirty flag and requests a rebind, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class StudentSelectionBinding extends StudentCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public StudentSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 is the MaterialCardView root and slots 1 to 7 match the static id
        // table, so adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private StudentSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameters, not slot order: the quote image from slot 6
        // comes first, the card root from slot 0 third, and the testimonial text from slot 7 last.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ConstraintLayout) bindings[1], (MaterialCardView) bindings[0], (ImageView) bindings[2], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[7]);
        // Clears the tag on the parent's cardView field before setRootTag ties root to this
        // binding.
        this.cardView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change is never reported.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selections_cl, 1);
        sViewsWithIds.put(R.id.student_iv, 2);
        sViewsWithIds.put(R.id.student_profile_photo_iv, 3);
        sViewsWithIds.put(R.id.student_name_tv, 4);
        sViewsWithIds.put(R.id.student_ranking_tv, 5);
        sViewsWithIds.put(R.id.inverted_commans_iv, 6);
        sViewsWithIds.put(R.id.student_testimonial_tv, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
