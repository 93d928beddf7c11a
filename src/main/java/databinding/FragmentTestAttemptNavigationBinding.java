/*
 * Holds the two text views and the question list of the test-attempt navigation layout, and offers
 * static ways to get that binding. The class is abstract, so the views arrive through the
 * protected constructor from a concrete subclass. The inflate overloads build a new view tree from
 * the layout, while bind wraps a view tree that was already inflated.
 */
package databinding;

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
 * Binding of the layout fragment_test_attempt_navigation: its views and variables.
 */
public abstract class FragmentTestAttemptNavigationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView submitSectionTv;

    @NonNull
    public final android.widget.TextView submitTestTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionRv;

    /**
     * _localFieldCount goes to the base class unchanged, and the three views are stored in
     * parameter order, so a subclass must pass them in that same order.
     */
    protected FragmentTestAttemptNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView submitSectionTv,
            android.widget.TextView submitTestTv,
            androidx.recyclerview.widget.RecyclerView questionRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitSectionTv = submitSectionTv;
        this.submitTestTv = submitTestTv;
        this.questionRv = questionRv;
    }

    @NonNull
    public static FragmentTestAttemptNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTestAttemptNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters, and the caller adds the
        // returned root view to the hierarchy itself.
        return ViewDataBinding.<FragmentTestAttemptNavigationBinding>inflateInternal(inflater, R.layout.fragment_test_attempt_navigation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTestAttemptNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTestAttemptNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view has no parent layout
        // parameters until it is added somewhere.
        return ViewDataBinding.<FragmentTestAttemptNavigationBinding>inflateInternal(inflater, R.layout.fragment_test_attempt_navigation, null, false, component);
    }

    public static FragmentTestAttemptNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTestAttemptNavigationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to make, and the cast assumes the view
        // tree came from fragment_test_attempt_navigation.
        return (FragmentTestAttemptNavigationBinding)bind(component, view, R.layout.fragment_test_attempt_navigation);
    }
}
