/*
 * Wraps an inflated fragment_asm_test_instructions view: a WebView found by id, plus two included
 * layouts, a loading shimmer and a no-network retry state. The constructor takes all four from the
 * slots filled by mapBindings, registers both includes as contained bindings of this one, then
 * marks everything dirty. After that, invalidateAll, hasPendingBindings and executeBindings each
 * handle this binding's own flag first and then loadingState and noNetworkState, in that order, so
 * the includes are refreshed together with their parent.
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

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout fragment_asm_test_instructions: its views found by id.
 */
public class FragmentAsmTestInstructionsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the two includes at 1 and 2, and the WebView at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes are children of the view in slot 0. Their R.layout ids let mapBindings
        // build each child's own binding class rather than store a plain view.
        sIncludes.setIncludes(0,
            new String[] {"item_loading_state", "layout_state_retry"},
            new int[] {1, 2},
            new int[] {R.layout.item_loading_state, R.layout.layout_state_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.instruction_webview, 3);
    }

    /**
     * Child binding for the item_loading_state include, taken from slot 1.
     */
    @NonNull
    public final app.databinding6.ShimmerLayoutBinding loadingState;
    /**
     * Child binding for the layout_state_retry include, taken from slot 2.
     */
    @NonNull
    public final app.databinding4.StateRetryBinding noNetworkState;
    @NonNull
    public final android.webkit.WebView instructionWebview;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public FragmentAsmTestInstructionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAsmTestInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loadingState = (app.databinding6.ShimmerLayoutBinding) bindings[1];
        this.noNetworkState = (app.databinding4.StateRetryBinding) bindings[2];
        this.instructionWebview = (android.webkit.WebView) bindings[3];
        // Makes this binding the container of each include, so a rebind request from a child is
        // routed to this binding. Both calls come before invalidateAll, which already makes the
        // children request rebinds.
        setContainedBinding(this.loadingState);
        setContainedBinding(this.noNetworkState);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marking the includes dirty here lets one parent pass refresh them, because
        // executeBindings rebinds each child.
        loadingState.invalidateAll();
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
        // Children are checked only when this binding's own flag is 0; either child having pending
        // work is enough to return true.
        if (loadingState.hasPendingBindings()) {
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
        // Runs the loading state's bindings before the no-network state's, after the parent's flag
        // is cleared.
        executeBindingsOn(loadingState);
        executeBindingsOn(noNetworkState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static FragmentAsmTestInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAsmTestInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component, when not null, goes to this binding and, through mapBindings, to the
        // bindings of its includes.
        return ViewDataBinding.<FragmentAsmTestInstructionsBinding>inflateInternal(inflater, R.layout.fragment_asm_test_instructions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAsmTestInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAsmTestInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAsmTestInstructionsBinding>inflateInternal(inflater, R.layout.fragment_asm_test_instructions, null, false, component);
    }

    public static FragmentAsmTestInstructionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAsmTestInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAsmTestInstructionsBinding)bind(component, view, R.layout.fragment_asm_test_instructions);
    }
}
