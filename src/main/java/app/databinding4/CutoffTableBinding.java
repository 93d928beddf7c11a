/*
 * Binds a cutoff comparison table layout of 47 slots. The public constructor has mapBindings walk
 * the inflated view tree and fill an array of views, using sViewsWithIds to put each view with an
 * id in a fixed slot. The private constructor hands most slots to the base class, keeps two row
 * layouts, clears their tags, tags the root and schedules a first rebind. pendingFlags is the only
 * state the binding methods share: invalidateAll raises it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock. setVariable stores nothing and no
 * fields are observed, so a rebind only resets the flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class CutoffTableBinding extends TestAnalysisCompareBinding{



    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true from construction until
     * the first executeBindings, even before invalidateAll narrows it to 1.
     */
    private long pendingFlags = -1;

    /**
     * Taken from slot 0 of the mapped array; scoreRow below comes from slot 1.
     */
    private final ConstraintLayout rankRow;

    private final ConstraintLayout scoreRow;


    public CutoffTableBinding(DataBindingComponent bindingComponent, View view) {
        // 47 is the slot array length, one more than the highest index in sViewsWithIds (46), so
        // slots 0 to 46 all exist.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 47, sIncludes, sViewsWithIds));
    }

    /**
     * Clears pendingFlags under the same lock that invalidateAll and hasPendingBindings take; with
     * no bound expressions, that is all a rebind does here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    /**
     * Reports true while any bit is set. For example, right after invalidateAll the value is 1, so
     * it returns true; after executeBindings it is 0, so it returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag before requesting the rebind, so hasPendingBindings sees the pending state as
     * soon as the request is made.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }
    /**
     * The field count passed up is 0, so nothing is observed: the switch has no cases and every
     * change is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * sIncludes stays null because nothing is included; sViewsWithIds maps each view id to its
     * slot in the array built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 3. Slots 0 to 2 have no id entry and are filled by mapBindings from the
        // binding tags on those views: rankRow, scoreRow and the slot-2 layout passed to the base
        // class.
        sViewsWithIds.put(R.id.below_rank_divider, 3);
        sViewsWithIds.put(R.id.below_tscore_divider, 4);
        sViewsWithIds.put(R.id.below_score_divider, 5);
        sViewsWithIds.put(R.id.below_accuracy_divider, 6);
        sViewsWithIds.put(R.id.below_attempted_divider, 7);
        sViewsWithIds.put(R.id.below_percentile_divider, 8);
        sViewsWithIds.put(R.id.vertical_divider, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.cutoff_cl, 11);
        sViewsWithIds.put(R.id.category_name_tv, 12);
        sViewsWithIds.put(R.id.cutoff_tv, 13);
        sViewsWithIds.put(R.id.drop_down_iv, 14);
        sViewsWithIds.put(R.id.rank_heading_cl, 15);
        sViewsWithIds.put(R.id.rank_heading_iv, 16);
        sViewsWithIds.put(R.id.rank_heading_tv, 17);
        sViewsWithIds.put(R.id.rank_secured_tv, 18);
        sViewsWithIds.put(R.id.total_rank_tv, 19);
        sViewsWithIds.put(R.id.tscore_heading_cl, 20);
        sViewsWithIds.put(R.id.tscore_heading_iv, 21);
        sViewsWithIds.put(R.id.tscore_heading_tv, 22);
        sViewsWithIds.put(R.id.tscore_secured_tv, 23);
        sViewsWithIds.put(R.id.score_heading_cl, 24);
        sViewsWithIds.put(R.id.score_heading_iv, 25);
        sViewsWithIds.put(R.id.score_heading_tv, 26);
        sViewsWithIds.put(R.id.score_secured_tv, 27);
        sViewsWithIds.put(R.id.total_score_tv, 28);
        sViewsWithIds.put(R.id.accuracy_heading_cl, 29);
        sViewsWithIds.put(R.id.accuracy_heading_iv, 30);
        sViewsWithIds.put(R.id.accuracy_heading_tv, 31);
        sViewsWithIds.put(R.id.accuracy_secured_tv, 32);
        sViewsWithIds.put(R.id.attempted_heading_cl, 33);
        sViewsWithIds.put(R.id.attempted_heading_iv, 34);
        sViewsWithIds.put(R.id.attempted_heading_tv, 35);
        sViewsWithIds.put(R.id.attempted_secured_tv, 36);
        sViewsWithIds.put(R.id.total_ques_tv, 37);
        sViewsWithIds.put(R.id.percentile_heading_cl, 38);
        sViewsWithIds.put(R.id.percentile_heading_iv, 39);
        sViewsWithIds.put(R.id.percentile_heading_tv, 40);
        sViewsWithIds.put(R.id.percentile_secured_tv, 41);
        sViewsWithIds.put(R.id.secured_best_score_tv, 42);
        sViewsWithIds.put(R.id.secured_avg_score_tv, 43);
        sViewsWithIds.put(R.id.cutoff_cleared_cl, 44);
        sViewsWithIds.put(R.id.tick_iv, 45);
        sViewsWithIds.put(R.id.cutoff_clear_tv, 46);
    }

    /**
     * Casts each slot to the view type the base constructor expects, in the base class's parameter
     * order rather than slot order. For example, R.id.accuracy_heading_cl maps to slot 29, which
     * becomes the first view argument as a ConstraintLayout. A slot holding another view type
     * fails here with ClassCastException.
     */
    private CutoffTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[29]
            , (ImageView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (ConstraintLayout) bindings[33]
            , (ImageView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[46]
            , (ConstraintLayout) bindings[44]
            , (TextView) bindings[13]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[38]
            , (ImageView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[24]
            , (ImageView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[43]
            , (TextView) bindings[42]
            , (ImageView) bindings[45]
            , (TextView) bindings[10]
            , (TextView) bindings[37]
            , (TextView) bindings[19]
            , (TextView) bindings[28]
            , (ConstraintLayout) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (View) bindings[9]
            );
        // Clears the tag on the inherited accuracyRow, as is done next for the two rows held by
        // this class.
        accuracyRow.setTag(null);
        this.rankRow = (ConstraintLayout) bindings[0];
        this.rankRow.setTag(null);
        this.scoreRow = (ConstraintLayout) bindings[1];
        this.scoreRow.setTag(null);
        // Tags the root with this binding so the library can find the binding from the view.
        // invalidateAll comes last so every field is assigned before a rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true for any variableId without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
