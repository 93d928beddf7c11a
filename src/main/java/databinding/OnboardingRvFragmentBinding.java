/*
 * Exposes a TextView, an ImageView, a ViewPager2 and a TabLayout from onboarding_rv_fragment, plus
 * a pending-rebind flag, and binds no expressions. mapBindings walks the inflated tree once into a
 * five-slot array, with the root in slot 0 and the four ids in slots 1 to 4 as sViewsWithIds
 * numbers them. The constructor then casts each slot to its field. mDirtyFlags is the only mutable
 * state, read and written under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings. Callers get an instance through the static inflate or bind methods.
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
 * Binding of the layout onboarding_rv_fragment: its views found by id.
 */
public class OnboardingRvFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the private constructor reads; 0 is reserved
        // for the root.
        sViewsWithIds.put(R.id.txtWelcome, 1);
        sViewsWithIds.put(R.id.tvClose, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.onboardingTabs, 4);
    }

    @NonNull
    public final android.widget.TextView txtWelcome;
    /**
     * The cast in the constructor requires the view under R.id.tvClose to be an ImageView.
     */
    @NonNull
    public final android.widget.ImageView tvClose;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp;
    @NonNull
    public final com.google.android.material.tabs.TabLayout onboardingTabs;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true even before invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public OnboardingRvFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OnboardingRvFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtWelcome = (android.widget.TextView) bindings[1];
        this.tvClose = (android.widget.ImageView) bindings[2];
        // A different view type at this id throws ClassCastException during construction.
        this.vp = (androidx.viewpager2.widget.ViewPager2) bindings[3];
        this.onboardingTabs = (com.google.android.material.tabs.TabLayout) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings; until it runs, hasPendingBindings returns true.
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
            // With no expressions, clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId without keeping the value.
            return variableSet;
    }

    @NonNull
    public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot true adds the new tree to root.
        return ViewDataBinding.<OnboardingRvFragmentBinding>inflateInternal(inflater, R.layout.onboarding_rv_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OnboardingRvFragmentBinding>inflateInternal(inflater, R.layout.onboarding_rv_fragment, null, false, component);
    }

    public static OnboardingRvFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardingRvFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the layout id for view; the cast assumes it yields this class.
        return (OnboardingRvFragmentBinding)bind(component, view, R.layout.onboarding_rv_fragment);
    }
}
