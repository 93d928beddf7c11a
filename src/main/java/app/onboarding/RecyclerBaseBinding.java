/*
 * Declares the two views its subclasses share, a loading view and a RecyclerView, as final public
 * fields. A subclass finds them in its layout and passes them to the constructor, which forwards
 * the binding component, the root and the observed-field count to ViewDataBinding.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: OnboardingBinding.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View includeLoading;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView onboardingRv;

    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View includeLoading,
            androidx.recyclerview.widget.RecyclerView onboardingRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLoading = includeLoading;
        this.onboardingRv = onboardingRv;
    }
}
