/*
 * Binds the onboarding_exam_prep_fragment layout, mapping its root FrameLayout and nine children,
 * five LinearLayouts and four TextViews, into fields. Construction maps the views in one pass over
 * the view tree, tags the root and requests a first rebind. After that, invalidateAll and
 * executeBindings only set and clear one dirty flag, which hasPendingBindings reads. The static
 * inflate and bind helpers wrap ViewDataBinding with this layout's id.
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
 * Binding of the layout onboarding_exam_prep_fragment: its views found by id.
 */
public class ExamCategoryBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 9 follow the field order; container, for instance, is slot 9, the last
        // index of the 10-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoriesRoot, 1);
        sViewsWithIds.put(R.id.stateCategoryLayout, 2);
        sViewsWithIds.put(R.id.triangleView, 3);
        sViewsWithIds.put(R.id.superGroupNameTv, 4);
        sViewsWithIds.put(R.id.examsCountTv, 5);
        sViewsWithIds.put(R.id.stateTriangleView, 6);
        sViewsWithIds.put(R.id.stateSuperGroupNameTv, 7);
        sViewsWithIds.put(R.id.stateExamsCountTv, 8);
        sViewsWithIds.put(R.id.container, 9);
    }

    @NonNull
    public final android.widget.LinearLayout categoriesRoot;
    @NonNull
    public final android.widget.LinearLayout stateCategoryLayout;
    @NonNull
    public final android.widget.LinearLayout triangleView;
    @NonNull
    public final android.widget.TextView superGroupNameTv;
    @NonNull
    public final android.widget.TextView examsCountTv;
    @NonNull
    public final android.widget.LinearLayout stateTriangleView;
    @NonNull
    public final android.widget.TextView stateSuperGroupNameTv;
    @NonNull
    public final android.widget.TextView stateExamsCountTv;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ExamCategoryBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: index 0 for the root and 1 to 9 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ExamCategoryBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view whose id is absent from the layout leaves its slot, and so this field, null; a
        // view of another class throws ClassCastException here.
        this.categoriesRoot = (android.widget.LinearLayout) bindings[1];
        this.stateCategoryLayout = (android.widget.LinearLayout) bindings[2];
        this.triangleView = (android.widget.LinearLayout) bindings[3];
        this.superGroupNameTv = (android.widget.TextView) bindings[4];
        this.examsCountTv = (android.widget.TextView) bindings[5];
        this.stateTriangleView = (android.widget.LinearLayout) bindings[6];
        this.stateSuperGroupNameTv = (android.widget.TextView) bindings[7];
        this.stateExamsCountTv = (android.widget.TextView) bindings[8];
        this.container = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so later
        // lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the binding has no variables or observed fields to
                // tell apart.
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
        // The super call registered 0 local fields, so no field id reaches here and nothing
        // rebinds on change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is clearing the flag; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value by returning true, but keeps neither.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ExamCategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamCategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates onboarding_exam_prep_fragment and binds it in one step.
        return ViewDataBinding.<ExamCategoryBaseBinding>inflateInternal(inflater, R.layout.onboarding_exam_prep_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ExamCategoryBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamCategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExamCategoryBaseBinding>inflateInternal(inflater, R.layout.onboarding_exam_prep_fragment, null, false, component);
    }

    public static ExamCategoryBaseBinding bind(@NonNull View view) {
        // Fills in DataBindingUtil's default component, as the one-argument inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExamCategoryBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExamCategoryBaseBinding)bind(component, view, R.layout.onboarding_exam_prep_fragment);
    }
}
