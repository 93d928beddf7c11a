/*
 * Declares the views of fragment_test_question_navigation: a submit button, the questions
 * RecyclerView, and three included bindings for the no-network, error and loading states. The
 * static factories inflate or bind that layout through ViewDataBinding and cast the result to this
 * type. The class is abstract, so the concrete instance comes from a subclass such as
 * AsmNavBindingImpl, and the protected constructor only stores what that subclass found.
 */
package app.databinding4;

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
 * Binding of the layout fragment_test_question_navigation: its views and variables.
 */
public abstract class AsmNavBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton submitTestMb;

    /**
     * noNetworkState and errorState are both StateRetryBinding, two inclusions of one layout told
     * apart only by their fields.
     */
    @NonNull
    public final app.databinding4.StateRetryBinding noNetworkState;

    @NonNull
    public final app.databinding4.StateRetryBinding errorState;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionsRv;

    @NonNull
    public final app.databinding6.ShimmerLayoutBinding loadingState;

    /**
     * The included bindings are stored here, but linking them to this binding for rebinding is
     * left to the subclass.
     */
    protected AsmNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton submitTestMb,
            app.databinding4.StateRetryBinding noNetworkState,
            app.databinding4.StateRetryBinding errorState,
            androidx.recyclerview.widget.RecyclerView questionsRv,
            app.databinding6.ShimmerLayoutBinding loadingState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitTestMb = submitTestMb;
        this.noNetworkState = noNetworkState;
        this.errorState = errorState;
        this.questionsRv = questionsRv;
        this.loadingState = loadingState;
    }

    @NonNull
    public static AsmNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the four-argument form inflates
        // R.layout.fragment_test_question_navigation from the test module under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AsmNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AsmNavBinding>inflateInternal(inflater, R.layout.fragment_test_question_navigation, root, attachToRoot, component);
    }

    @NonNull
    public static AsmNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AsmNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is detached and gets no parent layout params.
        return ViewDataBinding.<AsmNavBinding>inflateInternal(inflater, R.layout.fragment_test_question_navigation, null, false, component);
    }

    public static AsmNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AsmNavBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the binding created for this view is an AsmNavBinding.
        return (AsmNavBinding)bind(component, view, R.layout.fragment_test_question_navigation);
    }
}
