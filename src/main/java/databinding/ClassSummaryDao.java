/*
 * Declares the abstract binding type for item_past_classes and the static ways to get one:
 * inflating the layout, with or without a parent, or binding an existing view. Each route passes
 * the layout id to the data binding library and casts what it builds to this type. Subclasses must
 * implement the abstract rebind methods of ViewDataBinding.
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

import com.dornerio.tbapp.masterclass.R;

/**
 * Binding of the layout item_past_classes: its views and variables.
 */
public abstract class ClassSummaryDao extends ViewDataBinding {
    /**
     * _localFieldCount sizes the parent's table of observed fields. A subclass with no observables
     * passes 0.
     */
    protected ClassSummaryDao(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ClassSummaryDao inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClassSummaryDao inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClassSummaryDao>inflateInternal(inflater, R.layout.item_past_classes, root, attachToRoot, component);
    }

    @NonNull
    public static ClassSummaryDao inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClassSummaryDao inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root is detached.
        return ViewDataBinding.<ClassSummaryDao>inflateInternal(inflater, R.layout.item_past_classes, null, false, component);
    }

    public static ClassSummaryDao bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClassSummaryDao bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding built for item_past_classes on view is a
        // ClassSummaryDao.
        return (ClassSummaryDao)bind(component, view, R.layout.item_past_classes);
    }
}
