/*
 * Binds exam_preparation_activity, whose toolbar_default include and fragment container are handed
 * to the base class as typed references. mapBindings fills three slots: the root in 0, the
 * included toolbar's binding in 1 and the container found by id in 2. The binding the base class
 * exposes as fragmentHost is registered as contained, and invalidateAll, hasPendingBindings and
 * executeBindings all pass on to it: it is marked dirty with this one, asked for pending work once
 * this one is clean, and executed after the local flag is cleared.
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
 * Binding of the layout exam_preparation_activity: the included toolbar_default (slot 1) and the
 * fragment container (slot 2), the way ExamActivityBinding binds exam_activity.
 */
public class ExamPreparationActivityBinding extends app.databinding5.FragmentHostBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 for the root, 1 for the toolbar include and 2 for the fragment container.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Inside the view at slot 0, the include of toolbar_default is bound into slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_activity_fl, 2);
    }

    private long mDirtyFlags = -1;

    public ExamPreparationActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamPreparationActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count and hands the casts of slots 2 and 1 to the base
        // constructor.
        super(bindingComponent, root, 1, (androidx.fragment.app.FragmentContainerView) bindings[2], (app.databinding5.ToolbarBinding2) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Makes fragmentHost a child of this binding, so the library routes its rebind requests
        // through this one.
        setContainedBinding(fragmentHost);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Marks fragmentHost dirty before this binding schedules its own rebind.
        fragmentHost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return fragmentHost.hasPendingBindings();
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
        // Runs fragmentHost's pending bindings as part of this binding's pass.
        ViewDataBinding.executeBindingsOn(fragmentHost);
    }

    /**
     * Returns false for every id: no variable is set here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @NonNull
    public static ExamPreparationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamPreparationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExamPreparationActivityBinding>inflateInternal(inflater, R.layout.exam_preparation_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ExamPreparationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamPreparationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExamPreparationActivityBinding>inflateInternal(inflater, R.layout.exam_preparation_activity, null, false, component);
    }

    public static ExamPreparationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExamPreparationActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExamPreparationActivityBinding)bind(component, view, R.layout.exam_preparation_activity);
    }
}
