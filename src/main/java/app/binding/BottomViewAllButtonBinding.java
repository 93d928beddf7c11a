/*
 * Declares the single view of the explore_skill_professional_skills_cta layout, viewAllButton, and
 * the static factories that produce its bindings. The class is abstract, so inflate and bind
 * return an instance of whatever subclass the data-binding library maps to that layout. That
 * subclass finds the button and passes it to the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout explore_skill_professional_skills_cta: its views and variables.
 */
public abstract class BottomViewAllButtonBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton viewAllButton;

    protected BottomViewAllButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton viewAllButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAllButton = viewAllButton;
    }

    /**
     * Delegates with the library's default component. A root passed with attachToRoot false still
     * supplies layout parameters but does not receive the view.
     */
    @NonNull
    public static BottomViewAllButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomViewAllButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomViewAllButtonBinding>inflateInternal(inflater, R.layout.explore_skill_professional_skills_cta, root, attachToRoot, component);
    }

    /**
     * Inflates detached and with no parent, so the caller must add the root view to a container
     * itself.
     */
    @NonNull
    public static BottomViewAllButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomViewAllButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BottomViewAllButtonBinding>inflateInternal(inflater, R.layout.explore_skill_professional_skills_cta, null, false, component);
    }

    /**
     * Use this for a view already inflated from this layout. The result is cast, so a binding of
     * any other type fails the cast.
     */
    public static BottomViewAllButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomViewAllButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomViewAllButtonBinding)bind(component, view, R.layout.explore_skill_professional_skills_cta);
    }
}
