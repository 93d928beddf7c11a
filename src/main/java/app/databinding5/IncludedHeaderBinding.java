/*
 * Abstract binding for layout_exam_screen_empty_view that exposes one text view, tvComingSoon.
 * Because it extends ContainerTitleBinding, an instance can stand wherever that type is expected.
 * Since this class is abstract, the static inflate and bind methods return an instance of a
 * concrete subclass.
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
 * Binding of the layout layout_exam_screen_empty_view: its views and variables. The Tests tab's
 * binding (ExamScreenBinding) includes the same layout as a ContainerTitleBinding, whose views this
 * layout lacks.
 */
public abstract class IncludedHeaderBinding extends ContainerTitleBinding {
    @NonNull
    public final android.widget.TextView tvComingSoon;

    protected IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvComingSoon) {
        // The four views that ContainerTitleBinding takes are passed as null, so whatever it keeps
        // for them is null here. Code that treats this object as a ContainerTitleBinding gets null
        // for those views.
        super(_bindingComponent, _root, _localFieldCount, null, null, null, null);
        this.tvComingSoon = tvComingSoon;
    }

    @NonNull
    public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludedHeaderBinding>inflateInternal(inflater, R.layout.layout_exam_screen_empty_view, root, attachToRoot, component);
    }

    @NonNull
    public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludedHeaderBinding>inflateInternal(inflater, R.layout.layout_exam_screen_empty_view, null, false, component);
    }

    public static IncludedHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludedHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails with ClassCastException if the binding found for the view isn't an
        // IncludedHeaderBinding.
        return (IncludedHeaderBinding)bind(component, view, R.layout.layout_exam_screen_empty_view);
    }
}
