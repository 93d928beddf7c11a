/*
 * Binds a course progress card whose root is a MaterialCardView. The public constructor maps the
 * card's tree into nine slots. The private one casts them into the base class parameters in the
 * order that constructor expects, then keeps the root card in a private field. executeBindings
 * sets no view values and onFieldChange reports no change, so each rebind only clears the dirty
 * flag that invalidateAll sets.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.ui.R;

public class CourseProgressCardBinding extends CardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * View IDs take slots 1 to 8; slot 0 is the root card, so mapBindings needs nine entries.
     */
    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.cardView2, 1);
        VIEWS.put(R.id.course_logo_iv, 2);
        VIEWS.put(R.id.course_name_tv, 3);
        VIEWS.put(R.id.percent_complete_tv, 4);
        VIEWS.put(R.id.progress_bar_pb, 5);
        VIEWS.put(R.id.suggested_activities_cl, 6);
        VIEWS.put(R.id.moduleRoot, 7);
        VIEWS.put(R.id.course_cta_tv, 8);
    }
    private final MaterialCardView card;
    /**
     * -1 marks the card as pending until the first executeBindings resets the flag to 0.
     */
    private long dirtyFlags = -1;
    public CourseProgressCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS));
    }
    private CourseProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 8 comes second and slot 2 third.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[5]
                , (ConstraintLayout) bindings[6]
        );
        // Slot 0 holds the layout root, which must be a MaterialCardView for this cast to succeed.
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        // The first invalidation sets the flag to 1 and schedules the initial binding pass.
        invalidateAll();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
