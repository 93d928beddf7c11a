/*
 * Binds item_leaderboard_first_item, finding its divider, rank, image, name and marks views once
 * and handing them to AbstractUserRankBinding. mapBindings walks the inflated tree into a six-slot
 * array keyed by sViewsWithIds. The private constructor casts each slot to its widget type, passes
 * the views up, then keeps the root FrameLayout itself. Rebind state is one dirty flag that
 * invalidateAll sets and executeBindings clears, with no view updated in between.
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
import app.databinding4.AbstractUserRankBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_leaderboard_first_item: its views found by id.
 */
public class ItemLeaderboardFirstItemBinding extends AbstractUserRankBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot mapBindings writes that view into; the values must stay distinct
        // and below the array size of 6 given in the public constructor.
        sViewsWithIds.put(R.id.vertical_divider, 1);
        sViewsWithIds.put(R.id.rank_tv, 2);
        sViewsWithIds.put(R.id.user_image_iv, 3);
        sViewsWithIds.put(R.id.user_name_tv, 4);
        sViewsWithIds.put(R.id.user_marks_tv, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Any nonzero value makes hasPendingBindings return true; -1 covers the gap before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemLeaderboardFirstItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root plus slots 1 to 5 for the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemLeaderboardFirstItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go up in the superclass's parameter order, not by slot: rank_tv from slot 2 comes
        // first, user_marks_tv from slot 5 precedes user_name_tv from slot 4, and the divider from
        // slot 1 comes last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the marker tag mapBindings read from the root, so the view holds no leftover
        // layout tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the rebind it queues sees a fully built
        // object.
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
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLeaderboardFirstItemBinding>inflateInternal(inflater, R.layout.item_leaderboard_first_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLeaderboardFirstItemBinding>inflateInternal(inflater, R.layout.item_leaderboard_first_item, null, false, component);
    }

    public static ItemLeaderboardFirstItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLeaderboardFirstItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Succeeds for a view inflated from item_leaderboard_first_item; for a view from another
        // layout the cast can fail.
        return (ItemLeaderboardFirstItemBinding)bind(component, view, R.layout.item_leaderboard_first_item);
    }
}
