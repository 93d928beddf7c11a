/*
 * Binds a card layout whose MaterialCardView root holds a logo image, a name text and a link icon,
 * and hands them to LogoGoalBinding. The public constructor maps the tree into a four-slot array.
 * The private constructor casts each slot, clears the root tag, attaches this binding to the root
 * and marks everything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dornerio.tbapp.tb_super.R;

public class GoalCardBinding extends LogoGoalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers match the casts below: logo_iv fills 1, goal_name 2 and next_link_icon 3; slot
     * 0, the card, comes from its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.logo_iv, 1);
        sViewsWithIds.put(R.id.goal_name, 2);
        sViewsWithIds.put(R.id.next_link_icon, 3);
    }

    public GoalCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private final MaterialCardView cardView;

    private long mDirtyFlags = -1;

    private GoalCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The goal_name text view goes to the title parameter and the logo image to the image
        // parameter, so the slots are read as 2, 1, 3.
        super(bindingComponent, view, 0
                , (MaterialTextView) bindings[2]
                , (ImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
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
