/*
 * Base binding for a course card that exposes the course image and the view-course text as public
 * fields; a subclass passes the image, an inner ConstraintLayout and the text, in that order.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CourseCardBaseBinding extends ViewDataBinding {

    // views
    public final ImageView courseIv;
    public final TextView viewCourseBtn;

    protected CourseCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView courseIv
        , ConstraintLayout itemImproveYourScoreWithCl
        , TextView viewCourseBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseIv = courseIv;
        this.viewCourseBtn = viewCourseBtn;
    }

}
