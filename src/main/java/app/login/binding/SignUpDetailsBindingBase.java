/*
 * Binds fragment_signup_personal_details: two text inputs, each paired with an error text view,
 * and a Material button, all exposed as fields under a LinearLayout root. Instances come from
 * inflate, which reads the layout, or from bind, which wraps an already inflated root. Both paths
 * end in the constructor, which maps the tree in one pass and casts the slots. A dirty flag held
 * under the instance lock is the only state. The layout has no variables, includes or observed
 * fields, so executing bindings merely resets that flag.
 */
package app.login.binding;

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
 * Binding of the layout fragment_signup_personal_details: its views found by id.
 */
public class SignUpDetailsBindingBase extends ViewDataBinding {
    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each input and its error text take neighbouring slots: name_et 1, name_error_text 2,
        // email_it 3, email_error_text 4, then let_started_button 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_et, 1);
        sViewsWithIds.put(R.id.name_error_text, 2);
        sViewsWithIds.put(R.id.email_it, 3);
        sViewsWithIds.put(R.id.email_error_text, 4);
        sViewsWithIds.put(R.id.let_started_button, 5);
    }

    @NonNull
    public final android.widget.EditText nameEt;
    @NonNull
    public final android.widget.TextView nameErrorText;
    @NonNull
    public final android.widget.EditText emailIt;
    @NonNull
    public final android.widget.TextView emailErrorText;
    @NonNull
    public final com.google.android.material.button.MaterialButton letStartedButton;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1;

    public SignUpDetailsBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SignUpDetailsBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // name_et and email_it must be EditText views or subclasses in the layout, or these casts
        // throw.
        this.nameEt = (android.widget.EditText) bindings[1];
        this.nameErrorText = (android.widget.TextView) bindings[2];
        this.emailIt = (android.widget.EditText) bindings[3];
        this.emailErrorText = (android.widget.TextView) bindings[4];
        this.letStartedButton = (com.google.android.material.button.MaterialButton) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Frees the root's tag; setRootTag then stores this binding on the root, so bind and
        // getBinding on that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // The rebind is posted for a later frame; executePendingBindings would run it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while the dirty bit is set.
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
            // Only the flag is reset; no view values are written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, since the layout defines none.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SignUpDetailsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignUpDetailsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SignUpDetailsBindingBase>inflateInternal(inflater, R.layout.fragment_signup_personal_details, root, attachToRoot, component);
    }

    @NonNull
    public static SignUpDetailsBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignUpDetailsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot set to false.
        return ViewDataBinding.<SignUpDetailsBindingBase>inflateInternal(inflater, R.layout.fragment_signup_personal_details, null, false, component);
    }

    public static SignUpDetailsBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignUpDetailsBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_signup_personal_details layout.
        return (SignUpDetailsBindingBase)bind(component, view, R.layout.fragment_signup_personal_details);
    }
}
