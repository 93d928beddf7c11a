/*
 * Binds the top-three leaderboard layout. It hands fifteen views for three ranked entries to the
 * leaderboard base class and keeps only the root FrameLayout itself. The constructor maps the tree
 * into a sixteen-slot array, reorders those slots into the base constructor's argument order, tags
 * the root with this binding and flags it dirty. Callers reach it through the static inflate and
 * bind methods. After that, invalidateAll sets the single dirty flag, executeBindings clears it
 * and hasPendingBindings reads it, each under the instance lock.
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
import app.databinding4.LeaderboardBaseBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_top3_leaderboard: its views found by id.
 */
public class ItemTop3LeaderboardBinding extends LeaderboardBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 5 hold the second-place
        // entry, 6 to 10 the first and 11 to 15 the third. Every slot number here must agree with
        // the cast the constructor applies to that slot.
        sViewsWithIds = new SparseIntArray();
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

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Stays at -1, with everything dirty, until the constructor resets it to a single bit.
     */
    private long mDirtyFlags = -1;

    public ItemTop3LeaderboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemTop3LeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed grouped by first, second and third place. Within each group the
        // order is container, circular image, then name, marks and rank text, which is not slot
        // order. For example, first_image_cl sits in slot 6 yet is passed first, and
        // first_image_iv in slot 7 is passed second. If sViewsWithIds or the base constructor's
        // parameters change, this list must change to match, or a cast fails or views reach the
        // wrong parameters.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
        );
        // The root is held privately; only the ranked views are passed on, through the base class.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's marker tag, which mapping has already consumed.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which only clears the flag.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were given to the base constructor, so nothing is observed and this
        // never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no data to push into the views, so only the pending flag is cleared.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and returns the binding the library builds for it.
        return ViewDataBinding.<ItemTop3LeaderboardBinding>inflateInternal(inflater, R.layout.item_top3_leaderboard, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTop3LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached and has no parent layout params.
        return ViewDataBinding.<ItemTop3LeaderboardBinding>inflateInternal(inflater, R.layout.item_top3_leaderboard, null, false, component);
    }

    public static ItemTop3LeaderboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTop3LeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by layout id and cast to this class.
        return (ItemTop3LeaderboardBinding)bind(component, view, R.layout.item_top3_leaderboard);
    }
}
