/*
 * Binds the layout item_saved_question_subjects, which has two text views, and also serves as a
 * base class. The public constructor maps a three-slot array and calls the private one. The
 * private constructor passes the text views in slots 1 and 2 to the protected constructor, then
 * clears the root's tag, stores the binding on the root and marks it dirty. A subclass calls the
 * protected constructor with its own views and so gets only the field assignment. The static
 * inflate and bind methods give the layout id to the library.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

/**
 * Binding of the layout item_saved_question_subjects, and base of the bindings that share its views.
 */
public class SubjectCountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // questionsCount takes slot 1 and subjectTitle slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.questionsCount, 1);
        sViewsWithIds.put(R.id.subjectTitle, 2);
    }

    @NonNull
    public final android.widget.TextView questionsCount;
    @NonNull
    public final android.widget.TextView subjectTitle;
    private long mDirtyFlags = -1;

    public SubjectCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubjectCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chains to the protected constructor so the final fields are assigned in one place for
        // this class and its subclasses.
        this(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * _localFieldCount is the number of observable fields the caller tracks; this class itself
     * passes 0. Root tagging and invalidateAll are left to the caller.
     */
    protected SubjectCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView questionsCount,
            android.widget.TextView subjectTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionsCount = questionsCount;
        this.subjectTitle = subjectTitle;
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags between the thread that invalidates and the main thread that
        // runs bindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, as the flag starts at -1 and is then set to 1, until
            // executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered at count 0, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression is bound to either text view, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SubjectCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubjectCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is an Object that the library checks and casts.
        return ViewDataBinding.<SubjectCountBinding>inflateInternal(inflater, R.layout.item_saved_question_subjects, root, attachToRoot, component);
    }

    @NonNull
    public static SubjectCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubjectCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, returning a detached root whose own layout params are ignored.
        return ViewDataBinding.<SubjectCountBinding>inflateInternal(inflater, R.layout.item_saved_question_subjects, null, false, component);
    }

    public static SubjectCountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubjectCountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_saved_question_subjects layout.
        return (SubjectCountBinding)bind(component, view, R.layout.item_saved_question_subjects);
    }
}
