/*
 * Declares how the refer-and-earn layout is inflated, or attached to a view that already exists;
 * the class has no fields of its own. Every inflate and bind overload leads to one of two data
 * binding entry points with the same layout resource. Each passes either the app's default
 * DataBindingComponent or one the caller supplies.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout include_refer_your_friend_post_payment: its views and variables.
 */
public abstract class ReferEarnStripBinding extends ViewDataBinding {
    protected ReferEarnStripBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ReferEarnStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the component set through DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReferEarnStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReferEarnStripBinding>inflateInternal(inflater, R.layout.include_refer_your_friend_post_payment, root, attachToRoot, component);
    }

    @NonNull
    public static ReferEarnStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReferEarnStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is detached and has no layout params until the
        // caller adds it to a container.
        return ViewDataBinding.<ReferEarnStripBinding>inflateInternal(inflater, R.layout.include_refer_your_friend_post_payment, null, false, component);
    }

    public static ReferEarnStripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReferEarnStripBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over a view already inflated from this layout instead of inflating a
        // new one.
        return (ReferEarnStripBinding)bind(component, view, R.layout.include_refer_your_friend_post_payment);
    }
}
