/*
 * Base binding for the exam_videos_list_fragment layout, with no views or variables declared, so
 * its use is to inflate that layout or attach to an existing view. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and passes the call on to a
 * deprecated overload. That overload calls ViewDataBinding.inflateInternal or bind with the layout
 * id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout exam_videos_list_fragment: its views and variables.
 */
public abstract class DalvoLorListBinding extends ViewDataBinding {
    protected DalvoLorListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DalvoLorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is read at call time, so it applies to every fragment view
        // inflated through this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DalvoLorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated layout to root at once; false only uses root for
        // layout params.
        return ViewDataBinding.<DalvoLorListBinding>inflateInternal(inflater, R.layout.exam_videos_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static DalvoLorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DalvoLorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, attachToRoot is fixed at false and the root gets no layout params from a
        // container.
        return ViewDataBinding.<DalvoLorListBinding>inflateInternal(inflater, R.layout.exam_videos_list_fragment, null, false, component);
    }

    public static DalvoLorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DalvoLorListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of an
        // exam_videos_list_fragment layout.
        return (DalvoLorListBinding)bind(component, view, R.layout.exam_videos_list_fragment);
    }
}
