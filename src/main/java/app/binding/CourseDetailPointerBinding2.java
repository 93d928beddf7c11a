/*
 * Abstract binding base for one course-detail pointer row: it holds the row's root layout, image
 * and title, plus an item that a subclass binds through setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem;

public abstract class CourseDetailPointerBinding2 extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    /**
     * Protected so a subclass can store the item it binds; it is null until something assigns it.
     */
    protected CourseDetailPointerItem mItem;

    protected CourseDetailPointerBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ConstraintLayout rootLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    /**
     * Implementations receive the item for this row; what it writes into the views is left to the
     * subclass.
     */
    public abstract void setItem(CourseDetailPointerItem item);
}
