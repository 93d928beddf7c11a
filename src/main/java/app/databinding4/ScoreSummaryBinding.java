/*
 * Binds a score summary layout that has no variables or observed fields. The constructor asks
 * mapBindings for 24 slots, the root at 0 and 23 views with ids at 1 to 23. It casts each slot to
 * its view type, passes them in ScoreSummaryBindingBase's parameter order, and keeps only the root
 * privately. After that the binding's state is one dirty-flag word: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class ScoreSummaryBinding extends ScoreSummaryBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding counts as pending from the start. The constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    
    static {
        sIncludes = null;
        // Slot numbers follow the order of the entries below. A new id must take slot 24, and the
        // 24 passed to mapBindings must rise to match it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include4, 1);
        sViewsWithIds.put(R.id.section_title_tv, 2);
        sViewsWithIds.put(R.id.rank_percentile_ll, 3);
        sViewsWithIds.put(R.id.percentile_tv, 4);
        sViewsWithIds.put(R.id.tv_percentile_text, 5);
        sViewsWithIds.put(R.id.rank_tv, 6);
        sViewsWithIds.put(R.id.tv_rank_text, 7);
        sViewsWithIds.put(R.id.progress_cl, 8);
        sViewsWithIds.put(R.id.score_progress_pb, 9);
        sViewsWithIds.put(R.id.attempted_progress_pb, 10);
        sViewsWithIds.put(R.id.accuracy_progress_pb, 11);
        sViewsWithIds.put(R.id.percentile_progress_pb, 12);
        sViewsWithIds.put(R.id.time_progress_pb, 13);
        sViewsWithIds.put(R.id.negative_progress_pb, 14);
        sViewsWithIds.put(R.id.tscore_progress_pb, 15);
        sViewsWithIds.put(R.id.progress_gd, 16);
        sViewsWithIds.put(R.id.cutoff_view, 17);
        sViewsWithIds.put(R.id.tips_cl, 18);
        sViewsWithIds.put(R.id.second_gd, 19);
        sViewsWithIds.put(R.id.syllabus_info_tooltip_ll, 20);
        sViewsWithIds.put(R.id.syllabus_info_tooltip_tv, 21);
        sViewsWithIds.put(R.id.achieved_section_detail, 22);
        sViewsWithIds.put(R.id.total_section_detail, 23);
    }

    public ScoreSummaryBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ScoreSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the base constructor's, not slot order. For example,
        // accuracyProgressPb is the first parameter and comes from slot 11, which is
        // accuracy_progress_pb. A slot cast to the wrong view type fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[11]
                , (TextView) bindings[22]
                , (ProgressBar) bindings[10]
                , (View) bindings[17]
                , (View) bindings[1]
                , (ProgressBar) bindings[14]
                , (ProgressBar) bindings[12]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[8]
                , (Guideline) bindings[16]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[9]
                , (Guideline) bindings[19]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[21]
                , (ProgressBar) bindings[13]
                , (ConstraintLayout) bindings[18]
                , (TextView) bindings[23]
                , (ProgressBar) bindings[15]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root; setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps this 64-bit write ordered with the write in invalidateAll,
        // which may run on another thread.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for every variable id without storing it; executeBindings reads no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }
}
