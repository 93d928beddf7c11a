/*
 * Binds fragment_all_post_live_seriese. Its root FrameLayout includes two other layouts,
 * layout_no_classes and empty_state_no_network, each with its own binding, next to a shimmer, a
 * scroll view, a Compose view and a list. The public constructor maps seven slots by id and by
 * include; the private one casts them and registers the two included bindings with this one.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's own flag and
 * then pass on to both included bindings, so one call reaches all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

/**
 * Binding of the layout fragment_all_post_live_seriese: its views found by id.
 */
public class MasterclassContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two includes sit under slot 0, the root, and fill slots 1 and 2 in the order their
        // names and layout ids are listed; those layout ids come from the masterclass and ui
        // modules. The plain views take slots 3 to 6, which gives 7 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_no_classes", "empty_state_no_network"},
            new int[] {1, 2},
            new int[] {com.dornerio.tbapp.masterclass.R.layout.layout_no_classes,
                com.dornerio.tbapp.ui.R.layout.empty_state_no_network});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.composeView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /** The empty state shown when the list has nothing (layout_no_classes). */
    @NonNull
    public final app.masterclass.databinding.TitleCardBaseBinding noClassesLayout;
    /** The no-network state with its retry button (empty_state_no_network). */
    @NonNull
    public final app.binding3.ButtonContainerBaseBinding noNetworkState;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public MasterclassContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the two includes and the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MasterclassContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noClassesLayout = (app.masterclass.databinding.TitleCardBaseBinding) bindings[1];
        // setContainedBinding records this binding as the container of the included one.
        setContainedBinding(this.noClassesLayout);
        this.noNetworkState = (app.binding3.ButtonContainerBaseBinding) bindings[2];
        setContainedBinding(this.noNetworkState);
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[3];
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[4];
        this.composeView = (androidx.compose.ui.platform.ComposeView) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4 only; any non-zero value reads as pending.
                mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated before requestRebind, so the coming pass has work
        // for all three.
        noClassesLayout.invalidateAll();
        noNetworkState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included binding with pending work makes this binding pending too, even when its own
        // flag is 0.
        if (noClassesLayout.hasPendingBindings()) {
            return true;
        }
        if (noNetworkState.hasPendingBindings()) {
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
            mDirtyFlags = 0;
        }
        // Once this binding's flag is cleared, executeBindingsOn runs each included binding's
        // pass, first noClassesLayout and then noNetworkState.
        executeBindingsOn(noClassesLayout);
        executeBindingsOn(noNetworkState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static MasterclassContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MasterclassContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R here is the tb_super module's, which supplies this layout id and the four plain view
        // ids.
        return ViewDataBinding.<MasterclassContentBinding>inflateInternal(inflater, R.layout.fragment_all_post_live_seriese, root, attachToRoot, component);
    }

    @NonNull
    public static MasterclassContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MasterclassContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MasterclassContentBinding>inflateInternal(inflater, R.layout.fragment_all_post_live_seriese, null, false, component);
    }

    public static MasterclassContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MasterclassContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_all_post_live_seriese tree for the cast to hold.
        return (MasterclassContentBinding)bind(component, view, R.layout.fragment_all_post_live_seriese);
    }
}
