/*
 * Connects the views of fragment_test_leaderboard to the fields of SectionListBaseBinding, and
 * drives the included empty-state binding together with its own. The constructor maps the inflated
 * tree once into an 11-slot array, hands the slots to the base class, registers sectionState as a
 * contained binding and marks itself dirty. From then on, invalidateAll, hasPendingBindings and
 * executeBindings each also act on sectionState, so one pass of this binding settles the include
 * as well. The layout has no variables, so the one dirty bit set by invalidateAll is all the state
 * it tracks.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding4.SectionListBaseBinding;
import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout fragment_test_leaderboard (the leaderboard tab, as SectionListBaseBinding):
 * the student's own rank row, the list of rankers and the empty state that includes
 * include_no_leaderboard_available.
 */
public class TestLeaderboardBinding extends SectionListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, one for each bound view: slot 0 is the root, slot 1 holds the include,
        // slot 2 gets the include's own binding, and slots 3 to 10 are the views found by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include inside slot 1 gets its own binding, stored in slot 2 and passed to the base
        // class as the NoQuestionBaseBinding argument.
        sIncludes.setIncludes(1,
            new String[] {"include_no_leaderboard_available"},
            new int[] {2},
            new int[] {com.dornerio.tbapp.ui.R.layout.include_no_leaderboard_available});
        // Maps each view id to its slot, so the constructor can cast a fixed slot number to the
        // matching view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_cl, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.leaderboard_title_tv, 5);
        sViewsWithIds.put(R.id.leaderboard_rv, 6);
        sViewsWithIds.put(R.id.leaderboard_iv, 7);
        sViewsWithIds.put(R.id.rank_tv, 8);
        sViewsWithIds.put(R.id.marks_tv, 9);
        sViewsWithIds.put(R.id.name_tv, 10);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public TestLeaderboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array by the slot numbers in sIncludes and
        // sViewsWithIds; the private constructor then only casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TestLeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; with none registered, onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (app.binding3.NoQuestionBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tags that data binding placed on the root and on sectionInfo, now that
        // mapping no longer needs them.
        this.mboundView0.setTag(null);
        this.sectionInfo.setTag(null);
        // Makes sectionState part of this binding, so the include is rebound in this binding's
        // pass instead of scheduling a pass of its own.
        setContainedBinding(this.sectionState);
        // Stores this binding on root, which is how it can be found again from the view.
        setRootTag(root);
        // Must come after the fields are set, because invalidateAll also touches sectionState.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the binding's lock, so this write cannot interleave with
        // executeBindings clearing it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the include as well, so a full refresh of this binding also refreshes the
        // empty state.
        sectionState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the include counts as pending here, even when this binding's own flag is
        // clear.
        if (sectionState.hasPendingBindings()) {
            return true;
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
            // The flags are cleared before the include runs, so an invalidateAll that arrives
            // during the pass leaves a fresh dirty bit for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the include's pending bindings now, as part of this pass.
        ViewDataBinding.executeBindingsOn(sectionState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the result is true whatever the
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TestLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; pass attachToRoot false when the parent, such as a
        // RecyclerView, attaches the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_test_leaderboard through data binding and
        // returns the binding created for it.
        return ViewDataBinding.<TestLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_test_leaderboard, root, attachToRoot, component);
    }

    @NonNull
    public static TestLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params of the layout's root are not resolved against any
        // ViewGroup.
        return ViewDataBinding.<TestLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_test_leaderboard, null, false, component);
    }

    public static TestLeaderboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
        // bind(component, view, layoutId) returns a binding for a view that was already inflated
        // from this layout.
        return (TestLeaderboardBinding)bind(component, view, R.layout.fragment_test_leaderboard);
    }
}
