/*
 * Binds the exam_video_category_item layout by mapping its root LinearLayout and its category_tv
 * TextView, then handing both to TextIconBinding, which stores them under its own field names. The
 * static inflate and bind methods create instances for this layout. They use the default component
 * unless a caller supplies one.
 */
package app.databinding5;

import android.util.SparseIntArray;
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
 * Binding of the layout exam_video_category_item: the category's name in the row (the root), as
 * TextIconBinding names them.
 */
public class TitleViewMoreBinding extends TextIconBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts category_tv in slot 1. The root takes slot 0, so mapBindings needs two slots.
        sViewsWithIds.put(R.id.category_tv, 1);
    }

    public TitleViewMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The includes argument is null, so no child layout binding is built. Only the two views
        // in the id map are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TitleViewMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows TextIconBinding's constructor: the TextView from slot 1 comes first,
        // then the LinearLayout root from slot 0. A cast fails if either view changes type in the
        // layout.
        super(bindingComponent, root, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[0]);
    }

    @NonNull
    public static TitleViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates exam_video_category_item under the given parent. When attachToRoot is true, the
        // new root is also added to that parent.
        return ViewDataBinding.<TitleViewMoreBinding>inflateInternal(inflater, R.layout.exam_video_category_item, root, attachToRoot, component);
    }

    @NonNull
    public static TitleViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root view.
        return ViewDataBinding.<TitleViewMoreBinding>inflateInternal(inflater, R.layout.exam_video_category_item, null, false, component);
    }

    public static TitleViewMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleViewMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from exam_video_category_item instead of inflating a new
        // one.
        return (TitleViewMoreBinding)bind(component, view, R.layout.exam_video_category_item);
    }
}
