/*
 * Binds explore_exams_fragment, whose root is a LinearLayout held in a private field, with no
 * child views exposed. The constructor maps a one-slot array, takes the root from slot 0, clears
 * its tag, registers this binding on it and marks it dirty. The rebind cycle applies nothing:
 * invalidateAll sets the flag and schedules executeBindings, which resets it, and
 * hasPendingBindings reports it.
 */
package bindings;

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
 * Binding of the layout explore_exams_fragment: its views found by id.
 */
public class ExploreExamsFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Cast as LinearLayout, so the layout's root must be one or construction fails.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding reports pending bindings at once.
     */
    private long mDirtyFlags = -1;

    public ExploreExamsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExploreExamsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has cleared the flag, with no child binding to ask.
     */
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

    /**
     * True for any id; nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ExploreExamsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; inflateInternal inflates explore_exams_fragment via DataBindingUtil with the
     * given component.
     */
    @NonNull
    @Deprecated
    public static ExploreExamsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExploreExamsFragmentBinding>inflateInternal(inflater, R.layout.explore_exams_fragment, root, attachToRoot, component);
    }

    /**
     * No parent and no attach, default component.
     */
    @NonNull
    public static ExploreExamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExploreExamsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExploreExamsFragmentBinding>inflateInternal(inflater, R.layout.explore_exams_fragment, null, false, component);
    }

    public static ExploreExamsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; delegates with this layout's id and casts the result.
     */
    @Deprecated
    public static ExploreExamsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExploreExamsFragmentBinding)bind(component, view, R.layout.explore_exams_fragment);
    }
}
