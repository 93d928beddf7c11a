/*
 * Abstract binding for the doubt_chapter_only_item layout: a subject row with check box, down
 * arrow and text, and a chapter row with check box, doubt count text and a nested RecyclerView.
 * Its constructor hands all ten views to AbstractSubjectBinding in the order it receives them, and
 * the class adds no binding logic of its own. The static inflate and bind methods resolve this
 * layout id through ViewDataBinding and cast the result to this type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding2.AbstractSubjectBinding;

import com.dornerio.tbapp.doubt.R;

/**
 * Binding of the layout doubt_chapter_only_item: its views and variables.
 */
public abstract class DoubtChapterOnlyItemBinding extends AbstractSubjectBinding {
    /**
     * Views are forwarded by position, so swapping two of the same type, such as two of the
     * ConstraintLayouts, would still compile yet wire the wrong view; note chapterCheckBox is an
     * ImageView while subjectCheckBox is an AppCompatCheckBox.
     */
    protected DoubtChapterOnlyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView chapterCheckBox
            , androidx.constraintlayout.widget.ConstraintLayout chapterLayout
            , android.widget.TextView chapterDoubtCountText
            , androidx.recyclerview.widget.RecyclerView chapterRecyclerView
            , android.widget.TextView chapterText
            , androidx.appcompat.widget.AppCompatCheckBox subjectCheckBox
            , androidx.constraintlayout.widget.ConstraintLayout subjectLayout
            , android.widget.ImageView subjectDownArrow
            , android.widget.TextView subjectText
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        // The component, root and field count go first, then the ten views in the declared order.
        super(_bindingComponent, _root, _localFieldCount, chapterCheckBox, chapterLayout, chapterDoubtCountText,
                chapterRecyclerView, chapterText, subjectCheckBox, subjectLayout, subjectDownArrow, subjectText, rootLayout);
    }

    @NonNull
    public static DoubtChapterOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtChapterOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for it, cast to
        // this type.
        return ViewDataBinding.<DoubtChapterOnlyItemBinding>inflateInternal(inflater, R.layout.doubt_chapter_only_item, root, attachToRoot, component);
    }

    @NonNull
    public static DoubtChapterOnlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtChapterOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the view is inflated detached and without parent layout params.
        return ViewDataBinding.<DoubtChapterOnlyItemBinding>inflateInternal(inflater, R.layout.doubt_chapter_only_item, null, false, component);
    }

    public static DoubtChapterOnlyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoubtChapterOnlyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the result is cast to this type.
        return (DoubtChapterOnlyItemBinding)bind(component, view, R.layout.doubt_chapter_only_item);
    }
}
