/*
 * Binds a thirteen-slot card layout whose root CardView and twelve id-mapped views go to
 * PracticeCardBaseBinding. The public constructor gathers the views into an array using the static
 * id table; the private one casts each slot, passes them in the superclass's parameter order,
 * clears the root tag, attaches this binding to the root view and requests a rebind. With no
 * variables, the dirty-flag methods only record whether that rebind has run.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class PracticeCardBinding extends PracticeCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public PracticeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PracticeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass: accuracy_score_tv sits in slot 10 and is passed
        // first as accuracyScoreTv, while the root at slot 0 is passed eighth and becomes
        // rootCard.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (CardView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[4]
                , (CardView) bindings[0]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (CardView) bindings[1]
        );
        // rootCard was assigned by the superclass constructor just above, so it holds slot 0 here;
        // clearing the tag removes the layout marker that mapBindings read.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topic_cv, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.last_module_name, 3);
        sViewsWithIds.put(R.id.progressPb, 4);
        sViewsWithIds.put(R.id.ic_practice_number, 5);
        sViewsWithIds.put(R.id.ic_practice_number_iv, 6);
        sViewsWithIds.put(R.id.subtitleTv, 7);
        sViewsWithIds.put(R.id.body_view, 8);
        sViewsWithIds.put(R.id.accuracy_tv, 9);
        sViewsWithIds.put(R.id.accuracy_score_tv, 10);
        sViewsWithIds.put(R.id.speed_tv, 11);
        sViewsWithIds.put(R.id.speed_score_tv, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
