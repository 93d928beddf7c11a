/*
 * Concrete binding for a card that shows three ranked entries, each with a ConstraintLayout, an
 * image, a name, marks and a rank text. mapBindings places the fifteen ids in slots 1 to 15 of a
 * sixteen-slot array with the card at 0; the private constructor regroups them for the base class,
 * tags the root and schedules a first rebind. There are no variables or observed fields, so each
 * rebind only clears the dirty flag.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class TopRankersBinding extends LeaderboardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in layout order second, first, third, five per entry: layout, image, name,
        // marks, rank.
        sViewsWithIds.put(R.id.second_image_cl, 1);
        sViewsWithIds.put(R.id.second_image_iv, 2);
        sViewsWithIds.put(R.id.second_ranker_name_tv, 3);
        sViewsWithIds.put(R.id.second_ranker_marks_tv, 4);
        sViewsWithIds.put(R.id.second_rank_tv, 5);
        sViewsWithIds.put(R.id.first_image_cl, 6);
        sViewsWithIds.put(R.id.first_image_iv, 7);
        sViewsWithIds.put(R.id.first_ranker_name_tv, 8);
        sViewsWithIds.put(R.id.first_ranker_marks_tv, 9);
        sViewsWithIds.put(R.id.first_ran_tv, 10);
        sViewsWithIds.put(R.id.third_image_cl, 11);
        sViewsWithIds.put(R.id.third_image_iv, 12);
        sViewsWithIds.put(R.id.third_ranker_name_tv, 13);
        sViewsWithIds.put(R.id.third_ranker_marks_tv, 14);
        sViewsWithIds.put(R.id.third_rank_tv, 15);
    }
    /**
     * Root card taken from slot 0, which the table never names.
     */
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public TopRankersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TopRankersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants first, second, third, and within each entry layout, image,
        // rank, marks, name; so the first entry passes slots 6, 7, 10, 9, 8, the second 1, 2, 5,
        // 4, 3 and the third 11, 12, 15, 14, 13.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flag for 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock its writers use; only a zero flag means nothing
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
