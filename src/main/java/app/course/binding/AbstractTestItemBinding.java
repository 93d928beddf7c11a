/*
 * Base binding for a test list row that keeps only the root layout and the title view as fields,
 * after handing the component, root and count to ViewDataBinding.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTestItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView title;

    protected AbstractTestItemBinding(Object component, View view, int count, View divider, ImageView seenIv, ImageView playIv, ConstraintLayout layout, TextView titleTv) {
        super(component, view, count);
        this.rootLayout = layout;
        this.title = titleTv;
    }
}
