/*
 * Binds fragment_asm_resume_test_confirmation_dialog: a message TextView, negative and positive
 * MaterialButtons, and an included progress_bar layout, all passed to ButtonBarBindingBase.
 * mapBindings fills a five-slot array with the root, the three id-mapped views and the include's
 * own binding. The included binding is registered as contained, and every lifecycle step here
 * forwards to it. invalidateAll invalidates it, hasPendingBindings also asks it, and
 * executeBindings runs it, so the child rebinds together with this dialog's binding. There are no
 * variables, so the parent's own rebind only clears its flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout fragment_asm_resume_test_confirmation_dialog: its views found by id.
 */
public class PauseConfirmationBinding2 extends ButtonBarBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the five binding slots; setIncludes says the root, slot 0, contains one
        // progress_bar include whose binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"progress_bar"},
            new int[] {4},
            new int[] {R.layout.progress_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the mapped views; the constructor casts 1 to TextView and 2 and 3 to
        // MaterialButton.
        sViewsWithIds.put(R.id.message_tv, 1);
        sViewsWithIds.put(R.id.negative_button, 2);
        sViewsWithIds.put(R.id.positive_button, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set, so a new binding reads as dirty before its first rebind.
     */
    private long mDirtyFlags = -1;

    public PauseConfirmationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, three id-mapped views and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PauseConfirmationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: negative button, positive button,
        // included binding, message text.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (app.databinding4.ProgressLayoutBinding) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Registers the included binding as a child, so it stays tied to this binding, for example
        // in its lifecycle owner.
        setContainedBinding(this.progressBar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so it can reach the already assigned progressBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so one call on this binding marks both as dirty.
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the child still has work, even when this binding's own flag is zero.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run after this binding's flag is cleared, inside the same pass.
        executeBindingsOn(progressBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PauseConfirmationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PauseConfirmationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Explicit-component overload; the others pass DataBindingUtil's default.
        return ViewDataBinding.<PauseConfirmationBinding2>inflateInternal(inflater, R.layout.fragment_asm_resume_test_confirmation_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static PauseConfirmationBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PauseConfirmationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached.
        return ViewDataBinding.<PauseConfirmationBinding2>inflateInternal(inflater, R.layout.fragment_asm_resume_test_confirmation_dialog, null, false, component);
    }

    public static PauseConfirmationBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PauseConfirmationBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_asm_resume_test_confirmation_dialog.
        return (PauseConfirmationBinding2)bind(component, view, R.layout.fragment_asm_resume_test_confirmation_dialog);
    }
}
