/*
 * Maps a twenty-slot score card layout and passes every slot to ScoreSummaryBinding. The id table
 * fixes each view's slot in layout order, and the private constructor reorders those slots into
 * the base's name-sorted parameters. With no variables or observables, binding state is only a
 * dirty flag that the constructor sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class ScoreSummaryBindingImpl extends ScoreSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nineteen ids fill slots 1 to 19, leaving slot 0 for the root card. For example,
        // R.id.accuracy_fl maps to 16, and the first constructor argument reads bindings[16] as
        // the CardView accuracyFl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attempt, 1);
        sViewsWithIds.put(R.id.attempt_tv, 2);
        sViewsWithIds.put(R.id.attempt_score_tv, 3);
        sViewsWithIds.put(R.id.guideline_33, 4);
        sViewsWithIds.put(R.id.correct, 5);
        sViewsWithIds.put(R.id.correct_tv, 6);
        sViewsWithIds.put(R.id.correct_score_tv, 7);
        sViewsWithIds.put(R.id.guideline_66, 8);
        sViewsWithIds.put(R.id.incorrect_tv, 9);
        sViewsWithIds.put(R.id.incorrect_score_tv, 10);
        sViewsWithIds.put(R.id.speed_fl, 11);
        sViewsWithIds.put(R.id.imageView3, 12);
        sViewsWithIds.put(R.id.speed_tv, 13);
        sViewsWithIds.put(R.id.speed_score_tv, 14);
        sViewsWithIds.put(R.id.guideline_50, 15);
        sViewsWithIds.put(R.id.accuracy_fl, 16);
        sViewsWithIds.put(R.id.imageView4, 17);
        sViewsWithIds.put(R.id.accuracy_tv, 18);
        sViewsWithIds.put(R.id.accuracy_score_tv, 19);
    }

    public ScoreSummaryBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Twenty slots: nineteen mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ScoreSummaryBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must agree with the view type at its slot, or construction fails with a
        // ClassCastException. For instance, slots 4, 15 and 8 hold the three guidelines passed as
        // guideline33, guideline50 and guideline66.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // rootCard is slot 0, the root; its plain tag is cleared and the root is then tagged with
        // this binding.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it marks the whole layout for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = -1L;
}
