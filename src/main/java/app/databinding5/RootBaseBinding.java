/*
 * Abstract base that holds six views of a course row: heading and subheading texts, an icon, the
 * ConstraintLayout root, a divider and a trailing image. Concrete bindings find these views and
 * pass them in. This class only keeps them as final public fields for callers to reach.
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

/**
 * Base of the bindings that share these views: CourseItemBinding5.
 */
public abstract class RootBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView courseHeading;

    @NonNull
    public final android.widget.ImageView courseIcon;

    /**
     * A view like the others, taken from the layout rather than created here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView courseSubHeading;

    /**
     * Typed as a plain View, so any view class in the layout can fill this slot.
     */
    @NonNull
    public final android.view.View dividerItemCourse;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView nextLinkIcon;

    /**
     * The argument order matters: subclasses pass views by position, so swapping two of the same
     * type would silently bind the wrong view.
     */
    protected RootBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView courseHeading,
            android.widget.ImageView courseIcon,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.TextView courseSubHeading,
            android.view.View dividerItemCourse,
            androidx.appcompat.widget.AppCompatImageView nextLinkIcon) {
        // ViewDataBinding must be initialized first. The view fields are assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.courseHeading = courseHeading;
        this.courseIcon = courseIcon;
        this.rootLayout = rootLayout;
        this.courseSubHeading = courseSubHeading;
        this.dividerItemCourse = dividerItemCourse;
        this.nextLinkIcon = nextLinkIcon;
    }
}
