/*
 * Binds onboarding_state_exams_fragment to its root FrameLayout and four children: an AppCompat
 * SearchView, a RecyclerView, a ShimmerFrameLayout and a plain View. Construction maps them from
 * the view tree, tags the root and requests a first rebind. After that the binding tracks one
 * dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under the object's lock. The inflate and bind helpers reach
 * ViewDataBinding with this layout's id.
 */
package app.onboarding;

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
 * Binding of the layout onboarding_state_exams_fragment: its views found by id.
 */
public class OnboardingStateExamsFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 4 in field order; examsCategoryShimmerContainerOverlay, the last,
        // is slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboardingSearchSv, 1);
        sViewsWithIds.put(R.id.searchBarRecyclerView, 2);
        sViewsWithIds.put(R.id.examsCategoryShimmerContainer, 3);
        sViewsWithIds.put(R.id.examsCategoryShimmerContainerOverlay, 4);
    }

    @NonNull
    public final androidx.appcompat.widget.SearchView onboardingSearchSv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchBarRecyclerView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout examsCategoryShimmerContainer;
    @NonNull
    public final android.view.View examsCategoryShimmerContainerOverlay;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public OnboardingStateExamsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OnboardingStateExamsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The SearchView must be the androidx.appcompat class; an android.widget.SearchView in the
        // layout would fail this cast.
        this.onboardingSearchSv = (androidx.appcompat.widget.SearchView) bindings[1];
        this.searchBarRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.examsCategoryShimmerContainer = (com.facebook.shimmer.ShimmerFrameLayout) bindings[3];
        // Cast only to View, so a view of any class with that id fits.
        this.examsCategoryShimmerContainerOverlay = (android.view.View) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag; setRootTag below puts this binding on the root for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit stands for the whole binding.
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
        // With no observed fields, no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever the id, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static OnboardingStateExamsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardingStateExamsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and builds this binding for it.
        return ViewDataBinding.<OnboardingStateExamsFragmentBinding>inflateInternal(inflater, R.layout.onboarding_state_exams_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static OnboardingStateExamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardingStateExamsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OnboardingStateExamsFragmentBinding>inflateInternal(inflater, R.layout.onboarding_state_exams_fragment, null, false, component);
    }

    public static OnboardingStateExamsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardingStateExamsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an inflated view of this layout through ViewDataBinding's static bind and casts
        // the result to this class.
        return (OnboardingStateExamsFragmentBinding)bind(component, view, R.layout.onboarding_state_exams_fragment);
    }
}
