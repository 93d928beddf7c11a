/*
 * Concrete binding for scholarship_course_promotion_card_select that finds nine views by id and
 * passes them to SelectPassBindingBase as typed fields, keeping the root FrameLayout for itself.
 * The layout binds no variables, so the dirty-flag cycle is the whole update logic. invalidateAll
 * sets the flag and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set. Static inflate and bind overloads reach this class through ViewDataBinding
 * using the layout id.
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
 * Binding of the layout scholarship_course_promotion_card_select: its views found by id.
 */
public class SelectPassBinding extends SelectPassBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array that mapBindings builds. Slots 1 to 9
        // must match the indices cast in the private constructor, or the wrong view is cast or a
        // field is left null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.claim_select_cl, 1);
        sViewsWithIds.put(R.id.discount_tv, 2);
        sViewsWithIds.put(R.id.expire_tv, 3);
        sViewsWithIds.put(R.id.know_more_tv, 4);
        sViewsWithIds.put(R.id.live_class_tv, 5);
        sViewsWithIds.put(R.id.notes_tv, 6);
        sViewsWithIds.put(R.id.questions_tv, 7);
        sViewsWithIds.put(R.id.select_layout, 8);
        sViewsWithIds.put(R.id.subtitle_tv, 9);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public SelectPassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the nine id slots plus slot 0 for the root. Raising the highest slot
        // index in sViewsWithIds without raising this number would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SelectPassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable objects are tracked, which is
        // also why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after every field above is assigned.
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
            // True from the initial -1 and from invalidateAll's 0x1 until executeBindings stores
            // 0.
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
        // Only resets the flag, under the same lock that invalidateAll takes, and writes no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing the value, and always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SelectPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelectPassBinding>inflateInternal(inflater, R.layout.scholarship_course_promotion_card_select, root, attachToRoot, component);
    }

    @NonNull
    public static SelectPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectPassBinding>inflateInternal(inflater, R.layout.scholarship_course_promotion_card_select, null, false, component);
    }

    public static SelectPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectPassBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectPassBinding)bind(component, view, R.layout.scholarship_course_promotion_card_select);
    }
}
