/*
 * Gives typed access to the views of the onboarding_activity layout: a selected-count text, a
 * continue text, an up arrow, a continue LinearLayout, a call-to-action text and a bottom bar, all
 * under a FrameLayout root. The public constructor gathers them into a seven-slot array with
 * mapBindings, and the private constructor casts each slot into its public final field. The
 * binding keeps no variables and observes no fields. Its only state is a dirty flag: invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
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
 * Binding of the layout onboarding_activity: its views found by id.
 */
public class SelectedExamsBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's number is its slot in the bindings array; slot 0 is the root, so ids run from
        // 1 to 6 and must match the reads in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectedCountText, 1);
        sViewsWithIds.put(R.id.continueText, 2);
        sViewsWithIds.put(R.id.upArrow, 3);
        sViewsWithIds.put(R.id.continueCl, 4);
        sViewsWithIds.put(R.id.ctaText, 5);
        sViewsWithIds.put(R.id.bottomBar, 6);
    }

    @NonNull
    public final android.widget.TextView selectedCountText;
    @NonNull
    public final android.widget.TextView continueText;
    @NonNull
    public final android.widget.ImageView upArrow;
    @NonNull
    public final android.widget.LinearLayout continueCl;
    @NonNull
    public final android.widget.TextView ctaText;
    @NonNull
    public final android.view.View bottomBar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 at creation, 0x1 after the constructor's invalidateAll, and 0 once executeBindings has
     * run.
     */
    private long mDirtyFlags = -1;

    public SelectedExamsBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in 0 plus six ids in 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SelectedExamsBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.selectedCountText = (android.widget.TextView) bindings[1];
        this.continueText = (android.widget.TextView) bindings[2];
        this.upArrow = (android.widget.ImageView) bindings[3];
        this.continueCl = (android.widget.LinearLayout) bindings[4];
        this.ctaText = (android.widget.TextView) bindings[5];
        // bottomBar is read as a plain View, so any view type at that id passes the cast.
        this.bottomBar = (android.view.View) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag from the root and records this binding on it, so the binding can
        // later be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes from other threads and the reset in executeBindings from
        // overlapping.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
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

    /**
     * No observable fields are registered (the super constructor received a count of 0), so no
     * change ever triggers a rebind.
     */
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
     * Reports every variable as accepted and stores none of them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SelectedExamsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes the component as a plain Object; the non-deprecated overloads
     * call it with the default component.
     */
    @NonNull
    @Deprecated
    public static SelectedExamsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelectedExamsBaseBinding>inflateInternal(inflater, R.layout.onboarding_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SelectedExamsBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectedExamsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectedExamsBaseBinding>inflateInternal(inflater, R.layout.onboarding_activity, null, false, component);
    }

    public static SelectedExamsBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the ViewDataBinding lookup for the onboarding_activity layout to this
     * type.
     */
    @Deprecated
    public static SelectedExamsBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectedExamsBaseBinding)bind(component, view, R.layout.onboarding_activity);
    }
}
