/*
 * Binds item_leaderboard_first_last_item, collecting its rank, image, name and marks views and
 * passing them to RankItemBindingBase. The public constructor has mapBindings fill a five-slot
 * array from the tree. The private constructor casts the slots, hands them up and keeps the root
 * FrameLayout. Only a dirty flag is managed here: invalidateAll raises it and queues a pass, and
 * executeBindings lowers it without changing any view.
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
import app.databinding4.RankItemBindingBase;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_leaderboard_first_last_item: its views found by id.
 */
public class ItemLeaderboardFirstLastItemBinding extends RankItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each id to the bindings slot it fills; the largest value, 4, is why the array needs
        // five slots.
        sViewsWithIds.put(R.id.rank_tv, 1);
        sViewsWithIds.put(R.id.user_image_iv, 2);
        sViewsWithIds.put(R.id.user_name_tv, 3);
        sViewsWithIds.put(R.id.user_marks_tv, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 marks the object dirty until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemLeaderboardFirstLastItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemLeaderboardFirstLastItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order rather than slot order, so
        // user_marks_tv from slot 4 is passed before user_name_tv from slot 3.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings and hasPendingBindings so the three methods see each
        // other's writes to this long.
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
        // No observable fields are registered, so this always reports that nothing needs
        // rebinding.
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
    public static ItemLeaderboardFirstLastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLeaderboardFirstLastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLeaderboardFirstLastItemBinding>inflateInternal(inflater, R.layout.item_leaderboard_first_last_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLeaderboardFirstLastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLeaderboardFirstLastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout params from the XML are not resolved
        // against any container.
        return ViewDataBinding.<ItemLeaderboardFirstLastItemBinding>inflateInternal(inflater, R.layout.item_leaderboard_first_last_item, null, false, component);
    }

    public static ItemLeaderboardFirstLastItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLeaderboardFirstLastItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLeaderboardFirstLastItemBinding)bind(component, view, R.layout.item_leaderboard_first_last_item);
    }
}
