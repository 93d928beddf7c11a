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

    @NonNull
    public final android.view.View noNetworkState;

    @NonNull
    public final android.view.View errorState;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionsRv;

    @NonNull
    public final android.view.View loadingState;

    protected AsmNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton submitTestMb,
            android.view.View noNetworkState,
            android.view.View errorState,
            androidx.recyclerview.widget.RecyclerView questionsRv,
            android.view.View loadingState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitTestMb = submitTestMb;
        this.noNetworkState = noNetworkState;
        this.errorState = errorState;
        this.questionsRv = questionsRv;
        this.loadingState = loadingState;
    }

    @NonNull
    public static AsmNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
        return ViewDataBinding.<AsmNavBinding>inflateInternal(inflater, R.layout.fragment_test_question_navigation, null, false, component);
    }

    public static AsmNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AsmNavBinding bind(@NonNull View view, @Nullable Object component) {
        return (AsmNavBinding)bind(component, view, R.layout.fragment_test_question_navigation);
    }
}
