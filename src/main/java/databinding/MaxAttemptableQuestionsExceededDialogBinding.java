/*
 * Binds the inflated max_attemptable_questions_exceeded_dialog layout to
 * AbstractMaxAttemptBinding's view arguments. A static table maps five view ids to array slots,
 * and mapBindings fills those slots plus the root at index 0. The constructor casts each slot to
 * the view type the superclass expects, then registers the root and requests a first pass. That
 * pass only clears the dirty flag, because no variables or observed fields exist.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding4.AbstractMaxAttemptBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout max_attemptable_questions_exceeded_dialog: its views found by id.
 */
public class MaxAttemptableQuestionsExceededDialogBinding extends AbstractMaxAttemptBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot; for example, the view with id submit_btn is stored at index
        // 5, which the constructor casts to MaterialButton.
        sViewsWithIds.put(R.id.cross_iv, 1);
        sViewsWithIds.put(R.id.max_attemptable_heading, 2);
        sViewsWithIds.put(R.id.resume_btn, 3);
        sViewsWithIds.put(R.id.root_layout, 4);
        sViewsWithIds.put(R.id.submit_btn, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public MaxAttemptableQuestionsExceededDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: index 0 for the root and 1 to 5 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MaxAttemptableQuestionsExceededDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first and last view arguments get null, as no slot of this layout is mapped to them;
        // the rest follow slot order 1 to 5.
        super(bindingComponent, root, 0
                , null
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , null
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's binding tag is cleared once it has been matched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so a pass is pending, then requestRebind schedules it.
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
        // Returns false, as no observed field exists to ask for a rebind.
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
            // Returns true for every id and keeps nothing.
            return variableSet;
    }

    @NonNull
    public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MaxAttemptableQuestionsExceededDialogBinding>inflateInternal(inflater, R.layout.max_attemptable_questions_exceeded_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaxAttemptableQuestionsExceededDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached, with no parent ViewGroup.
        return ViewDataBinding.<MaxAttemptableQuestionsExceededDialogBinding>inflateInternal(inflater, R.layout.max_attemptable_questions_exceeded_dialog, null, false, component);
    }

    public static MaxAttemptableQuestionsExceededDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MaxAttemptableQuestionsExceededDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding built for an existing view of this layout; any other registered type
        // throws ClassCastException.
        return (MaxAttemptableQuestionsExceededDialogBinding)bind(component, view, R.layout.max_attemptable_questions_exceeded_dialog);
    }
}
