/*
 * Holds typed references to the views of a course card, so callers can set its title, counts,
 * start text and icon without looking views up. PopularCoursesBindingImpl calls the one
 * constructor with views taken from its bindings array, and the constructor passes the root and
 * binding component up to ViewDataBinding.
 */
package app.scholarship.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PopularCoursesBinding extends ViewDataBinding {

    public final TextView courseTitle ;
    public final ImageView facultiesIcon ;
    public final TextView lessonsCount ;
    public final TextView liveClassCount ;
    public final TextView notesCount ;
    public final ConstraintLayout popularCoursesLayout;
    public final TextView startsIn ;

    /**
     * Parameter order must match the casts in PopularCoursesBindingImpl, where each argument is a
     * bindings slot; for example courseTitleTv is slot 3 and startsInTv is slot 4.
     */
    protected PopularCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseTitleTv, ImageView facultiesIv, Guideline guideline6, TextView lessonsCountTv, TextView liveClassCountTv, TextView notesCountTv, ConstraintLayout popularCoursesCl, TextView startsInTv, ImageView tbSelectIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseTitle = courseTitleTv;
        this.facultiesIcon = facultiesIv;
        this.lessonsCount = lessonsCountTv;
        this.liveClassCount = liveClassCountTv;
        this.notesCount = notesCountTv;
        this.popularCoursesLayout = popularCoursesCl;
        this.startsIn = startsInTv;

    }
}
