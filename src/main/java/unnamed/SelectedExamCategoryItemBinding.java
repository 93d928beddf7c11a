/*
 * Abstract binding for selected_exam_category_item that exposes a title text, a count text and an
 * arrow image as final fields, and creates instances through static inflate and bind methods. The
 * overloads without a component substitute DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated variants. Those variants call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.selected_exam_category_item. The data binding mapper chooses,
 * by that layout id, the concrete object they return.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Binding of the layout selected_exam_category_item: its views and variables.
 */
public abstract class SelectedExamCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView countTv;

    @NonNull
    public final android.widget.ImageView arrowIv;

    protected SelectedExamCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleTv,
            android.widget.TextView countTv,
            android.widget.ImageView arrowIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.countTv = countTv;
        this.arrowIv = arrowIv;
    }

    @NonNull
    public static SelectedExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // All four inflate overloads end in inflateInternal with the same layout id, so there is
        // one path per operation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectedExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelectedExamCategoryItemBinding>inflateInternal(inflater, R.layout.selected_exam_category_item, root, attachToRoot, component);
    }

    @NonNull
    public static SelectedExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectedExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false give a detached view with no parent layout params.
        return ViewDataBinding.<SelectedExamCategoryItemBinding>inflateInternal(inflater, R.layout.selected_exam_category_item, null, false, component);
    }

    public static SelectedExamCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectedExamCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the mapper returns a subclass of this type for
        // selected_exam_category_item.
        return (SelectedExamCategoryItemBinding)bind(component, view, R.layout.selected_exam_category_item);
    }
}
