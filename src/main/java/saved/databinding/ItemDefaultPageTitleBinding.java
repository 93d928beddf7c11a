/*
 * Declares the single title text view of the default page-title item layout, plus static inflate
 * and bind entry points for that layout. The overloads without a component supply
 * DataBindingUtil's default component and delegate. All of them end in inflateInternal or the
 * inherited bind with the layout id item_default_page_title. A subclass passes the title view in
 * through the protected constructor.
 */
package saved.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

/**
 * Binding of the layout item_default_page_title: its views and variables.
 */
public abstract class ItemDefaultPageTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;

    /**
     * _localFieldCount is forwarded to ViewDataBinding and sizes its observed-field table; the
     * subclass shown passes 0.
     */
    protected ItemDefaultPageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static ItemDefaultPageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDefaultPageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root; false leaves it detached, using root only
        // for layout parameters.
        return ViewDataBinding.<ItemDefaultPageTitleBinding>inflateInternal(inflater, R.layout.item_default_page_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDefaultPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDefaultPageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the view is returned without container layout parameters.
        return ViewDataBinding.<ItemDefaultPageTitleBinding>inflateInternal(inflater, R.layout.item_default_page_title, null, false, component);
    }

    public static ItemDefaultPageTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDefaultPageTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for item_default_page_title, so ClassCastException results
        // if that binding is of another type.
        return (ItemDefaultPageTitleBinding)bind(component, view, R.layout.item_default_page_title);
    }
}
