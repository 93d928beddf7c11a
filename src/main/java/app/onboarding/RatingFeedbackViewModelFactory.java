/*
 * Holds typed references to the views of the onboarding_search_fragment layout, found once when
 * the layout is inflated or bound. The public constructor hands the root to mapBindings, which
 * fills a six-slot array: slot 0 is the root and slots 1 to 5 are the ids in sViewsWithIds. The
 * private constructor then casts each slot into its field. No variables or observed fields are
 * bound, so the dirty flag only records whether the rebind scheduled by invalidateAll has run;
 * executeBindings clears it. Callers get instances through the static inflate and bind methods.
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

import com.dornerio.tbapp.onboarding.R;

/**
 * Binding of the layout onboarding_search_fragment: its views found by id.
 */
public class RatingFeedbackViewModelFactory extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1 and must match the indexes the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 1);
        sViewsWithIds.put(R.id.onboarding_search_sv, 2);
        sViewsWithIds.put(R.id.clear_search, 3);
        sViewsWithIds.put(R.id.rv_onboarding_search_exams, 4);
        sViewsWithIds.put(R.id.progress_loading, 5);
    }

    @NonNull
    public final android.widget.ImageView svSearch;
    @NonNull
    public final androidx.appcompat.widget.SearchView onboardingSearchSv;
    @NonNull
    public final android.widget.ImageView clearSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOnboardingSearchExams;
    @NonNull
    public final android.widget.ProgressBar progressLoading;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set (-1), and the constructor's invalidateAll narrows it to 0x1. It is
     * 0 only after executeBindings has run: -1, then 1 (pending), then 0 (done).
     */
    private long mDirtyFlags = -1;

    public RatingFeedbackViewModelFactory(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count, the root plus five ids, so it must equal the highest index in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RatingFeedbackViewModelFactory(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view at that id has this type; a different type in the layout
        // fails here with a ClassCastException.
        this.svSearch = (android.widget.ImageView) bindings[1];
        this.onboardingSearchSv = (androidx.appcompat.widget.SearchView) bindings[2];
        this.clearSearch = (android.widget.ImageView) bindings[3];
        this.rvOnboardingSearchExams = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.progressLoading = (android.widget.ProgressBar) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings used to find it. setRootTag then stores
        // this binding on the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock because a rebind can be requested
        // from another thread while executeBindings runs.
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
     * No expressions are bound, so running the bindings only marks them done. hasPendingBindings
     * stays false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variableId and keeps nothing, because this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, LayoutInflater adds the
     * inflated layout to root.
     */
    @NonNull
    public static RatingFeedbackViewModelFactory inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RatingFeedbackViewModelFactory inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RatingFeedbackViewModelFactory>inflateInternal(inflater, R.layout.onboarding_search_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static RatingFeedbackViewModelFactory inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RatingFeedbackViewModelFactory inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RatingFeedbackViewModelFactory>inflateInternal(inflater, R.layout.onboarding_search_fragment, null, false, component);
    }

    /**
     * For a view already inflated from onboarding_search_fragment; binds it with the default
     * component.
     */
    public static RatingFeedbackViewModelFactory bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingFeedbackViewModelFactory bind(@NonNull View view, @Nullable Object component) {
        return (RatingFeedbackViewModelFactory)bind(component, view, R.layout.onboarding_search_fragment);
    }
}
