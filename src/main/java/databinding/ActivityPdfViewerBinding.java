/*
 * Declares the abstract binding for activity_pdf_viewer. It holds four views (a pager, a content
 * view, a bottom layout and its button) and two included bindings, one for buying a course and one
 * for enrolling. The protected constructor sets every field once. The static inflate and bind
 * methods pass the layout id to DataBindingUtil's mapper, which returns the concrete binding.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout activity_pdf_viewer: its views and variables.
 */
public abstract class ActivityPdfViewerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    @NonNull
    public final android.view.View content;

    /**
     * This is a nested binding of an included layout, not a plain view; its own views are reached
     * through its fields.
     */
    @NonNull
    public final databinding.PdfBuyCourseIncludeBinding buyCourseInclude;

    @NonNull
    public final databinding.PdfEnrollCourseIncludeBinding enrollCourseInclude;

    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    @NonNull
    public final android.widget.TextView button;

    protected ActivityPdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.viewpager.widget.ViewPager pager,
            android.view.View content,
            databinding.PdfBuyCourseIncludeBinding buyCourseInclude,
            databinding.PdfEnrollCourseIncludeBinding enrollCourseInclude,
            android.widget.LinearLayout bottomLayout,
            android.widget.TextView button) {
        // _localFieldCount is the number of observable fields the concrete binding tracks. It
        // passes straight through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.content = content;
        this.buyCourseInclude = buyCourseInclude;
        this.enrollCourseInclude = enrollCourseInclude;
        this.bottomLayout = bottomLayout;
        this.button = button;
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, null, false, component);
    }

    public static ActivityPdfViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPdfViewerBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper's result is cast, so the view must be the root of an inflated
        // activity_pdf_viewer layout.
        return (ActivityPdfViewerBinding)bind(component, view, R.layout.activity_pdf_viewer);
    }
}
