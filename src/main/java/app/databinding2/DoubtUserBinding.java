/*
 * Declares a binding type for similar_doubt_user_include that holds no views or variables, only
 * what ViewDataBinding provides. Its static methods inflate the layout or bind existing views.
 * They rely on ViewDataBinding to build the binding for that layout id and cast the result to this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

/**
 * Binding of the layout similar_doubt_user_include: its views and variables.
 */
public abstract class DoubtUserBinding extends ViewDataBinding {
    /**
     * Passes the arguments straight to ViewDataBinding; subclasses choose the observed field
     * count.
     */
    protected DoubtUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DoubtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DoubtUserBinding>inflateInternal(inflater, R.layout.similar_doubt_user_include, root, attachToRoot, component);
    }

    @NonNull
    public static DoubtUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DoubtUserBinding>inflateInternal(inflater, R.layout.similar_doubt_user_include, null, false, component);
    }

    public static DoubtUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoubtUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the binding built for this layout id is a DoubtUserBinding;
        // otherwise it throws ClassCastException, as the inflate overloads can too.
        return (DoubtUserBinding)bind(component, view, R.layout.similar_doubt_user_include);
    }
}
