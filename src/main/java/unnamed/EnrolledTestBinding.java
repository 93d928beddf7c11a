/*
 * Data binding for the item_enrolled_tests layout: the root FrameLayout in slot 0 and five views
 * found by id in slots 1 to 5. The public constructor maps the view tree into a six-slot array.
 * The private constructor casts slots 1 to 5 into EnrolledTestBindingBase's fields, clears the
 * root's tag, tags the root with this binding and marks it dirty. No variables are declared, so
 * executeBindings only resets the flags. Each inflate and bind method resolves through the same
 * layout id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Binding of the layout item_enrolled_tests: its views found by id.
 */
public class EnrolledTestBinding extends EnrolledTestBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 5 follow the order the views are passed to the base constructor:
        // background layout, icon, name, progress bar, progress text.
        sViewsWithIds.put(R.id.cardBgLayout, 1);
        sViewsWithIds.put(R.id.enrolledTestIv, 2);
        sViewsWithIds.put(R.id.enrolledTestTv, 3);
        sViewsWithIds.put(R.id.testProgressPb, 4);
        sViewsWithIds.put(R.id.testProgressTv, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 so hasPendingBindings is true before any pass. invalidateAll sets a single bit,
     * and a pass clears it.
     */
    private long mDirtyFlags = -1;

    public EnrolledTestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EnrolledTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its base field. This order must match both the slot
        // numbers above and the base constructor's parameters, or views land in the wrong fields
        // or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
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
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables to apply, a pass only resets the flags, so hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static EnrolledTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnrolledTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EnrolledTestBinding>inflateInternal(inflater, R.layout.item_enrolled_tests, root, attachToRoot, component);
    }

    @NonNull
    public static EnrolledTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnrolledTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EnrolledTestBinding>inflateInternal(inflater, R.layout.item_enrolled_tests, null, false, component);
    }

    public static EnrolledTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnrolledTestBinding bind(@NonNull View view, @Nullable Object component) {
        return (EnrolledTestBinding)bind(component, view, R.layout.item_enrolled_tests);
    }
}
