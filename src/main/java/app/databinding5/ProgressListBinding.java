/*
 * Holds the views of a list row with three rows, labels, icons, two progress bars and save and
 * share texts, for its binding subclasses to fill. The protected constructor forwards the binding
 * component, root and field count to ViewDataBinding and stores each view passed in. The row1
 * field is not a separate parameter: it is set from the progress1 argument, so both fields always
 * refer to the same LinearLayout.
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
 * Base of the bindings that share these views: BlogPostBinding.
 */
public abstract class ProgressListBinding extends ViewDataBinding {
    /** The same view as progress1, under the name the subclasses use. */
    public final android.widget.LinearLayout row1;

    @NonNull
    public final android.widget.TextView label;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.RelativeLayout container;

    @NonNull
    public final android.widget.LinearLayout progress1;

    @NonNull
    public final android.widget.LinearLayout row2;

    @NonNull
    public final android.widget.ImageView icon1;

    @NonNull
    public final android.widget.LinearLayout row3;

    @NonNull
    public final android.widget.ImageView blogShareImage;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.ImageView dividerHorizontal;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final android.widget.TextView saveTV;

    @NonNull
    public final android.widget.ProgressBar shareProgress;

    @NonNull
    public final android.widget.TextView shareTV;

    /**
     * Arguments are matched by position, and several share a type (three TextViews before saveTV,
     * three LinearLayouts, two ProgressBars). A subclass must pass them in this order, because a
     * swap still compiles.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView label,
            android.widget.TextView title,
            android.widget.RelativeLayout container,
            android.widget.LinearLayout progress1,
            android.widget.LinearLayout row2,
            android.widget.ImageView icon1,
            android.widget.LinearLayout row3,
            android.widget.ImageView blogShareImage,
            android.widget.TextView subtitle,
            android.widget.ImageView dividerHorizontal,
            android.widget.ProgressBar progress,
            android.widget.TextView saveTV,
            android.widget.ProgressBar shareProgress,
            android.widget.TextView shareTV) {
        super(_bindingComponent, _root, _localFieldCount);
        // row1 is assigned from progress1, so changes made through either field act on one view.
        // There is no separate row1 argument.
        this.row1 = progress1;
        this.label = label;
        this.title = title;
        this.container = container;
        this.progress1 = progress1;
        this.row2 = row2;
        this.icon1 = icon1;
        this.row3 = row3;
        this.blogShareImage = blogShareImage;
        this.subtitle = subtitle;
        this.dividerHorizontal = dividerHorizontal;
        this.progress = progress;
        this.saveTV = saveTV;
        this.shareProgress = shareProgress;
        this.shareTV = shareTV;
    }
}
