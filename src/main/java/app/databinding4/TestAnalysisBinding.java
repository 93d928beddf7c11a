/*
 * Concrete binding for a test analysis screen, with no variables or observed fields, that can also
 * be built through a protected constructor for a second layout. The public constructor maps
 * thirty-three slots by id, casts thirty-two of them into the base class, nulls the six extra
 * fields, clears tags, records the binding on the root and schedules a first rebind. The protected
 * constructor hands the base class only nulls and fills the six extra fields instead. Every rebind
 * only resets the dirty flag.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class TestAnalysisBinding extends ProfileBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are absent here; the constructor casts slot 0 to the ConstraintLayout and
        // slot 1 to the inherited headerLayout.
        sViewsWithIds.put(R.id.vertical_divider, 2);
        sViewsWithIds.put(R.id.zero, 3);
        sViewsWithIds.put(R.id.one, 4);
        sViewsWithIds.put(R.id.two, 5);
        sViewsWithIds.put(R.id.three, 6);
        sViewsWithIds.put(R.id.four, 7);
        sViewsWithIds.put(R.id.five, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.nestedScrollableHost, 10);
        sViewsWithIds.put(R.id.sections_rv, 11);
        sViewsWithIds.put(R.id.tscore_info_tooltip, 12);
        sViewsWithIds.put(R.id.root_cv, 13);
        sViewsWithIds.put(R.id.root_cl, 14);
        sViewsWithIds.put(R.id.chips_fl, 15);
        sViewsWithIds.put(R.id.test_analysis_compare_score, 16);
        sViewsWithIds.put(R.id.test_analysis_compare_tScore, 17);
        sViewsWithIds.put(R.id.test_analysis_compare_accuracy, 18);
        sViewsWithIds.put(R.id.test_analysis_compare_attempt, 19);
        sViewsWithIds.put(R.id.test_analysis_compare_correct, 20);
        sViewsWithIds.put(R.id.test_analysis_compare_partial, 21);
        sViewsWithIds.put(R.id.test_analysis_compare_incorrect, 22);
        sViewsWithIds.put(R.id.test_analysis_compare_time, 23);
        sViewsWithIds.put(R.id.zero_tv, 24);
        sViewsWithIds.put(R.id.one_tv, 25);
        sViewsWithIds.put(R.id.two_tv, 26);
        sViewsWithIds.put(R.id.three_tv, 27);
        sViewsWithIds.put(R.id.four_tv, 28);
        sViewsWithIds.put(R.id.five_tv, 29);
        sViewsWithIds.put(R.id.ll, 30);
        sViewsWithIds.put(R.id.graph_view_rv, 31);
        // The table ends at slot 32, so thirty-one ids cover slots 2 through 32.
        sViewsWithIds.put(R.id.tscore_info_tt, 32);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // The super pitch card's layout (layout_superpitch_mocktest) shares this binding class: its
    // views below are null in the test analysis layout, and the analysis views are null in it.
    public final android.widget.TextView titleTv;
    public final android.widget.TextView subtitleTv;
    public final androidx.constraintlayout.widget.ConstraintLayout headerCl;
    public final android.widget.TextView countTv;
    public final android.widget.TextView footerTv;
    public final androidx.recyclerview.widget.RecyclerView questionsRv;

    public TestAnalysisBinding(DataBindingComponent bindingComponent, View root) {
        // Thirty-three slots: the root layout at 0, the header at 1 and the table's slots 2 to 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TestAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example the
        // FlowLayout from slot 15 comes first and the TextView from slot 24 last. Many neighbours
        // share the TextView or View type, so a misordered pair would compile and bind the wrong
        // view.
        super(bindingComponent, root, 0
            , (com.dornerio.tbapp.ui.FlowLayout) bindings[15]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[10]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[24]
            );
        // Final fields must be assigned on every constructor path, which is why each is set
        // explicitly here.
        this.titleTv = null;
        this.subtitleTv = null;
        this.headerCl = null;
        this.countTv = null;
        this.footerTv = null;
        this.questionsRv = null;
        // headerLayout is the inherited field filled from slot 1; its tag is cleared like that of
        // the layout in slot 0.
        this.headerLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the dirty flag from its all-ones initial value to 0x1 and asks for a rebind, so
        // hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes happen under this object's lock so a call from another thread cannot
                // interleave with executeBindings clearing the flag.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, so no field change triggers a rebind.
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    /** The super pitch card's layout: its header, title, subtitle, course count, list and footer. */
    protected TestAnalysisBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView countTv, android.widget.TextView footerTv,
            androidx.constraintlayout.widget.ConstraintLayout headerCl,
            androidx.recyclerview.widget.RecyclerView questionsRv,
            android.widget.TextView subtitleTv, android.widget.TextView titleTv) {
        // Thirty-two nulls go to the base constructor in place of every view argument.
        super(bindingComponent, root, localFieldCount, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null);
        // This path never calls setRootTag or invalidateAll, so mDirtyFlags keeps its all-ones
        // start value and hasPendingBindings returns true until executeBindings runs.
        this.mboundView0 = null;
        // Four of the parameters are TextViews, so callers must keep the declared order countTv,
        // footerTv, headerCl, questionsRv, subtitleTv, titleTv; a swap among them would still
        // compile.
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.headerCl = headerCl;
        this.countTv = countTv;
        this.footerTv = footerTv;
        this.questionsRv = questionsRv;
    }
}
