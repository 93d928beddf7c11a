/*
 * Abstract binding for the course detail screen, exposing the course name and short description
 * text views and the RecyclerView of detail pointers as public final fields. The generated
 * subclass locates the views and passes them to this constructor.
 */
package app.course.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CourseDetailBinding extends ViewDataBinding {

    public final RecyclerView courseDetailPointerRv;
    public final TextView courseNameTextview;
    public final TextView shortDescTv;

    protected CourseDetailBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, RecyclerView courseDetailPointerRv,
                                  TextView courseNameTextview, View horizontalDiv,
                                  TextView shortDescTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseDetailPointerRv = courseDetailPointerRv;
        this.courseNameTextview = courseNameTextview;
        this.shortDescTv = shortDescTv;
    }
}
