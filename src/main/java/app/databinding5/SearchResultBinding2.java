/*
 * Binds a layout whose root LinearLayout holds an included search toolbar, two dividers, a
 * ConstraintLayout, a tab bar and a ViewPager2, and hands each found view to the TabPagerBinding
 * constructor. It declares no variables of its own. Invalidation, pending checks and binding
 * passes are each forwarded to the included toolbar binding, so the two rebind together. The
 * constructor maps the views, registers the toolbar as a contained binding, and then invalidates
 * to schedule the first pass.
 */
package app.databinding5;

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
 * Binding of the layout user_library_search_fragment: the search toolbar it includes, the dividers,
 * and the tab bar and pager under the results layout. The layout has no content frame, so that
 * field stays null.
 */
public class SearchResultBinding2 extends TabPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 7 matches the slot count given to mapBindings: the root at 0 and slots 1 to 6. The
        // include at index 0 puts the layout_search_toolbar binding of the root view into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_search_toolbar"}, new int[] {6},
            new int[] {R.layout.layout_search_toolbar});
        // Each id names the slot of the bindings array that receives that view, here 1 to 5. Slot
        // 0 is the root and slot 6 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_top, 1);
        sViewsWithIds.put(R.id.divider_bottom, 2);
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 (all bits set), so the binding already counts as pending before invalidateAll
     * runs in the constructor.
     */
    private long mDirtyFlags = -1;

    public SearchResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the slot numbers set in the static block, so a change to one must be
        // matched in the other.
        super(bindingComponent, root, 1, (View) bindings[1], (View) bindings[2],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], null,
            (com.google.android.material.tabs.TabLayout) bindings[4],
            (androidx.viewpager2.widget.ViewPager2) bindings[5], (SearchToolbarBinding) bindings[6]);
        // Registers the toolbar binding that the super constructor took from slot 6 as contained
        // in this one. This has to come after super(), which is what assigns toolbarBinding.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag from the root layout now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind() on that view finds it.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit here; any non-zero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // The included toolbar is invalidated too, so both views get rebound in the next pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending whenever either this binding or the toolbar binding has work left.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before binding means that a change made during the pass sets the flag again
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included toolbar as part of this pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, and the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SearchResultBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the inflate and bind overloads all funnel into the
        // deprecated forms.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates user_library_search_fragment under root and returns the binding
        // created for it.
        return ViewDataBinding.<SearchResultBinding2>inflateInternal(inflater, R.layout.user_library_search_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SearchResultBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns the view unattached.
        return ViewDataBinding.<SearchResultBinding2>inflateInternal(inflater, R.layout.user_library_search_fragment, null, false, component);
    }

    public static SearchResultBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding to build; the cast assumes view is the root of
        // user_library_search_fragment.
        return (SearchResultBinding2)bind(component, view, R.layout.user_library_search_fragment);
    }
}
