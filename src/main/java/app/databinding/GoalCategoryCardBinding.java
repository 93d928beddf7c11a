/*
 * Binds a card whose MaterialCardView root wraps a ConstraintLayout with a heading, a logo and a
 * link icon, and passes them to GoalHeadingBinding. mapBindings fills five slots. The private
 * constructor casts them, clears the root tag and calls invalidateAll, which sets the pending flag
 * and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dornerio.tbapp.tb_super.R;

public class GoalCategoryCardBinding extends GoalHeadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The ids take slots 1 through 4; the array size of 5 leaves slot 0 for the root card, located
     * by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.goals_categories_card, 1);
        sViewsWithIds.put(R.id.goal_logo_iv, 2);
        sViewsWithIds.put(R.id.goal_heading, 3);
        sViewsWithIds.put(R.id.next_link_icon, 4);
    }

    public GoalCategoryCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private final MaterialCardView cardView;

    private long mDirtyFlags = -1;

    private GoalCategoryCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order of heading, logo, container and icon, so the slots
        // are read as 3, 2, 1, 4.
        super(bindingComponent, view, 0
                , (MaterialTextView) bindings[3]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (AppCompatImageView) bindings[4]
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the only bit used; requestRebind then schedules executeBindings, which
            // resets the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
