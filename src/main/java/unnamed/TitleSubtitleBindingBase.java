/*
 * Holds the three views of the category row, a LinearLayout root with a title and a subtitle text,
 * and builds the binding either by inflating the layout unselected_exam_category_item or from a
 * view already inflated from it. Each inflate and bind call without a component passes
 * DataBindingUtil's default component to the deprecated overload that takes one.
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
 * Binding of the layout unselected_exam_category_item (a category row): its views.
 */
public abstract class TitleSubtitleBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView subTitleTv;

    /**
     * The views arrive already found by id from the subclass; _localFieldCount sizes
     * ViewDataBinding's observable-listener slots.
     */
    protected TitleSubtitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.TextView titleTv,
            android.widget.TextView subTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.subTitleTv = subTitleTv;
    }

    @NonNull
    public static TitleSubtitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleSubtitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TitleSubtitleBindingBase>inflateInternal(inflater, R.layout.unselected_exam_category_item, root, attachToRoot, component);
    }

    @NonNull
    public static TitleSubtitleBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleSubtitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the row gets no layout params from a parent.
        return ViewDataBinding.<TitleSubtitleBindingBase>inflateInternal(inflater, R.layout.unselected_exam_category_item, null, false, component);
    }

    public static TitleSubtitleBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleSubtitleBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from this layout; the cast relies on that
        // layout being bound to this type.
        return (TitleSubtitleBindingBase)bind(component, view, R.layout.unselected_exam_category_item);
    }
}
