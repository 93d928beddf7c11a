/*
 * Binds the fragment_asmtest_question_viewpager_layout layout. The constructor fills nine slots
 * from one walk of the view tree: slot 0 is the root LinearLayout, slots 1 to 4 are child bindings
 * for included layouts, and slots 5 to 8 are views found by id. It observes no fields or
 * variables, so its only state is a dirty flag guarded by the binding's own lock. invalidateAll,
 * hasPendingBindings and executeBindings each handle that flag first and then pass the same call
 * to the four child bindings, so the children are invalidated, checked and rebound together with
 * this one.
 */
package app.databinding4;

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
 * Binding of the layout fragment_asmtest_question_viewpager_layout: its views found by id.
 */
public class TestTabsBindingImpl extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all, and every include sits under slot 0. layout_state_retry appears
        // twice, so noNetworkState and errorState get separate child bindings at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"asm_test_toolbar_layout", "item_loading_state", "layout_state_retry", "layout_state_retry"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.asm_test_toolbar_layout, R.layout.item_loading_state, R.layout.layout_state_retry, R.layout.layout_state_retry});
        // Maps each listed view id to its slot in the bindings array, 5 to 8, after the four
        // include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 5);
        sViewsWithIds.put(R.id.content_group, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }

    @NonNull
    public final app.databinding4.AsmTestToolbarBinding toolbarLayout;
    @NonNull
    public final app.databinding6.ShimmerLayoutBinding loadingState;
    @NonNull
    public final app.databinding4.StateRetryBinding noNetworkState;
    @NonNull
    public final app.databinding4.StateRetryBinding errorState;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1; zero means no pending work.
     */
    private long mDirtyFlags = -1;

    public TestTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled nine-slot array, which the private constructor then casts
        // slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TestTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = (app.databinding4.AsmTestToolbarBinding) bindings[1];
        this.loadingState = (app.databinding6.ShimmerLayoutBinding) bindings[2];
        this.noNetworkState = (app.databinding4.StateRetryBinding) bindings[3];
        this.errorState = (app.databinding4.StateRetryBinding) bindings[4];
        this.drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) bindings[5];
        this.contentGroup = (androidx.constraintlayout.widget.Group) bindings[6];
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[7];
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[8];
        // Registering each child as a contained binding ties its rebinds to this binding's.
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.loadingState);
        setContainedBinding(this.noNetworkState);
        setContainedBinding(this.errorState);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping is done; setRootTag then records this binding
        // on the root view so it can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so a fresh binding reports
        // pending bindings until it executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated after the own flag is set, and then one rebind is requested
        // for the whole tree.
        toolbarLayout.invalidateAll();
        loadingState.invalidateAll();
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks short-circuit: the own flag first, then each child in declaration order; the
            // method returns false only when all five are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change
        // notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so an invalidation arriving while they
            // execute leaves it nonzero for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings; this binding has no expressions of its own to
        // evaluate.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(loadingState);
        executeBindingsOn(noNetworkState);
        executeBindingsOn(errorState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TestTabsBindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestTabsBindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches inflateInternal with this layout id; the ones without a
        // component use DataBindingUtil's default.
        return ViewDataBinding.<TestTabsBindingImpl>inflateInternal(inflater, R.layout.fragment_asmtest_question_viewpager_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TestTabsBindingImpl inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestTabsBindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TestTabsBindingImpl>inflateInternal(inflater, R.layout.fragment_asmtest_question_viewpager_layout, null, false, component);
    }

    public static TestTabsBindingImpl bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestTabsBindingImpl bind(@NonNull View view, @Nullable Object component) {
        return (TestTabsBindingImpl)bind(component, view, R.layout.fragment_asmtest_question_viewpager_layout);
    }
}
