/*
 * Holds the views of one leaderboard row: four TextViews and an ImageView, plus the FrameLayout
 * root, each found once when the binding is built. The public constructor fills a view array with
 * mapBindings, and the private constructor reads the views out of it by index. No variables or
 * observable fields are bound, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_rank_class_top_leaderboard: its views found by id.
 */
public class ItemRankClassTopLeaderboardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to its slot in the array that mapBindings fills. Slots 1 to 5 must match
     * the indexes the private constructor reads, and slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvTimePerQuestion, 2);
        sViewsWithIds.put(R.id.tvRank, 3);
        sViewsWithIds.put(R.id.tvCorrectCount, 4);
        sViewsWithIds.put(R.id.ivRanker, 5);
    }

    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTimePerQuestion;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvCorrectCount;
    @NonNull
    public final android.widget.ImageView ivRanker;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, so the binding counts as pending even before invalidateAll sets it to 1.
     * executeBindings is what brings it back to 0.
     */
    private long mDirtyFlags = -1;

    public ItemRankClassTopLeaderboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root at 0 and the five id-mapped views at 1 to 5. The size
        // must be at least one more than the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemRankClassTopLeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable local fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvTimePerQuestion = (android.widget.TextView) bindings[2];
        this.tvRank = (android.widget.TextView) bindings[3];
        this.tvCorrectCount = (android.widget.TextView) bindings[4];
        this.ivRanker = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root so a later bind
        // on the same view can return it. invalidateAll then requests the first pass of
        // executeBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any nonzero value counts as pending, including the initial -1.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. Every id and value, null included, gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRankClassTopLeaderboardBinding>inflateInternal(inflater, R.layout.item_rank_class_top_leaderboard, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRankClassTopLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is inflated without a parent's
        // layout params.
        return ViewDataBinding.<ItemRankClassTopLeaderboardBinding>inflateInternal(inflater, R.layout.item_rank_class_top_leaderboard, null, false, component);
    }

    public static ItemRankClassTopLeaderboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRankClassTopLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the lookup to item_rank_class_top_leaderboard, and the result is cast
        // to this class.
        return (ItemRankClassTopLeaderboardBinding)bind(component, view, R.layout.item_rank_class_top_leaderboard);
    }
}
