/*
 * Binds the class leaderboard fragment's layout to typed fields. The static table gives three view
 * ids slots 1 to 3 in the array that mapBindings fills from the inflated tree, and the root frame
 * takes slot 0. The private constructor casts each slot into the field for that view. The layout
 * has no variables or observed fields, so the dirty flag is the binding's only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. Every static
 * inflate and bind method ends in the library call with this layout's id.
 */
package app.leaderboard;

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
 * Binding of the layout class_leaderboard_fragment: its views found by id.
 */
public class ClassLeaderboardFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's slot in the bindings array; mapBindings is told 4 slots, one
        // more than the highest value, so slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leaderboardLayout, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
    }

    @NonNull
    public final View leaderboardLayout;
    @NonNull
    public final android.widget.LinearLayout loadingView;
    @NonNull
    public final com.google.android.material.button.MaterialButton closeButton;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as dirty before the constructor's own
     * invalidateAll narrows the flag to the single bit.
     */
    private long mDirtyFlags = -1;

    public ClassLeaderboardFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ClassLeaderboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which matches onFieldChange having none to
        // handle.
        super(bindingComponent, root, 0);
        this.leaderboardLayout = (View) bindings[1];
        this.loadingView = (android.widget.LinearLayout) bindings[2];
        this.closeButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it, and setRootTag then ties this
        // binding to the root view so later lookups from the view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag because a rebind can be requested from a thread other than the
        // one that runs executeBindings.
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

    /**
     * Nothing in the layout is bound to data, so executing only marks the binding clean;
     * hasPendingBindings then returns false until the next invalidateAll.
     */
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
    public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClassLeaderboardFragmentBinding>inflateInternal(inflater, R.layout.class_leaderboard_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClassLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a parent itself.
        return ViewDataBinding.<ClassLeaderboardFragmentBinding>inflateInternal(inflater, R.layout.class_leaderboard_fragment, null, false, component);
    }

    public static ClassLeaderboardFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClassLeaderboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ClassLeaderboardFragmentBinding)bind(component, view, R.layout.class_leaderboard_fragment);
    }
}
