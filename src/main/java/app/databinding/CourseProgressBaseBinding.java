/*
 * Abstract binding base for a course progress layout that exposes the course logo, title, teacher
 * name, percentage text and progress bar as public final fields. The constructor takes eight views
 * in a fixed order, forwards its first three arguments to ViewDataBinding and copies the matching
 * views into the fields. Subclasses pass the views by position, so the several TextView parameters
 * must stay in the same order as the arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CourseProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView courseLogoIv;
    @NonNull
    public final TextView courseTitleTv;
    @NonNull
    public final TextView percentTv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView teacherNameTv;

    protected CourseProgressBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            com.google.android.material.card.MaterialCardView courseLogoCv,
        @NonNull android.widget.ImageView courseLogoIv, @NonNull TextView courseTitleTv,
        @NonNull TextView featuresTv, @NonNull View include15,
        @NonNull TextView percentTv, @NonNull ProgressBar progressBar,
        @NonNull TextView teacherNameTv) {
        super(bindingComponent, root, localFieldCount);
        this.courseLogoIv = courseLogoIv;
        this.courseTitleTv = courseTitleTv;
        this.percentTv = percentTv;
        this.progressBar = progressBar;
        this.teacherNameTv = teacherNameTv;
    }

}
