/*
 * Abstract binding type for the fragment_asmtest_question_viewpager_layout layout that holds no
 * views or variables of its own. Its static inflate and bind overloads all end in ViewDataBinding
 * helpers called with that layout id, and the shorter ones fill in the default
 * DataBindingComponent.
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
 * Binding of the layout fragment_asmtest_question_viewpager_layout: its views and variables.
 */
public abstract class TestTabsBinding extends ViewDataBinding {
    protected TestTabsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TestTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil has set as default, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TestTabsBinding>inflateInternal(inflater, R.layout.fragment_asmtest_question_viewpager_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TestTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the new view tree is returned unattached for
        // the caller to add.
        return ViewDataBinding.<TestTabsBinding>inflateInternal(inflater, R.layout.fragment_asmtest_question_viewpager_layout, null, false, component);
    }

    public static TestTabsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestTabsBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for an already inflated view of this layout through DataBindingUtil
        // and casts the result to this type.
        return (TestTabsBinding)bind(component, view, R.layout.fragment_asmtest_question_viewpager_layout);
    }
}
