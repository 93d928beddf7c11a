/*
 * Binds the practice_item layout: the view walk fills three slots, the constraint root, an icon
 * and a title, and the constructor passes them to the superclass along with two nulls. As in the
 * other bindings here, one dirty flag is set by invalidateAll and cleared by executeBindings, and
 * no variables are held. The static inflate and bind methods reach the library with the
 * practice_item layout id.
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
 * Binding of the layout practice_item: its views found by id (the practice course holder reads it
 * as a ConstraintTextBinding2; the layout has no left layout or flag, so those are null).
 */
public class ExamCategoryBinding2 extends ConstraintTextBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 and 2 and slot 0 is the root, so the walk requests 3 slots; the
        // casts below read exactly these indexes.
        sViewsWithIds.put(R.id.iconView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
    }

    private long mDirtyFlags = -1;

    public ExamCategoryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamCategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                null, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        // rootLayout is the superclass field filled from slot 0; its tag is cleared before
        // setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag, and hasPendingBindings reports true from here until
                // executeBindings runs.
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
        // No observable is registered, so there is never a change to report, and returning false
        // leaves the flag alone.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ExamCategoryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated four-argument form with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamCategoryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExamCategoryBinding2>inflateInternal(inflater, R.layout.practice_item, root, attachToRoot, component);
    }

    @NonNull
    public static ExamCategoryBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamCategoryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExamCategoryBinding2>inflateInternal(inflater, R.layout.practice_item, null, false, component);
    }

    public static ExamCategoryBinding2 bind(@NonNull View view) {
        // Wraps a view already inflated from practice_item; the library builds the binding for
        // that layout id, and the result is cast back to this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExamCategoryBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ExamCategoryBinding2)bind(component, view, R.layout.practice_item);
    }
}
