/*
 * Abstract binding for a course card. It shows a course image and title, a strip of student
 * avatars, a related-courses count with an icon, and the enclosing material card. The constructor
 * builds the ViewDataBinding base, then stores seven of its nine view arguments as public final
 * fields for callers to fill.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class StudentsCardBinding2 extends ViewDataBinding {

    public final ImageView courseImageView;
    public final TextView courseNameTitleTextView;
    public final StudentsImgsCircleView studentsAvatars;
    public final TextView relatedCoursesCountTextView;
    public final ImageView relatedCoursesImageView;
    public final TextView studentsAvatar;
    public final MaterialCardView studentsCardView;

    /**
     * Parameter order is fixed. studentsAvatar is a TextView placed after relatedCoursesImageView,
     * while studentsAvatars is the custom circle view that comes fourth. The names differ by one
     * letter, so check the type when wiring.
     */
    protected StudentsCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView courseImageView
            , TextView courseNameTitleTextView
            , ConstraintLayout imageContainerConstraintLayout
            , StudentsImgsCircleView studentsAvatars
            , TextView modifiedOnTextView
            , TextView relatedCoursesCountTextView
            , ImageView relatedCoursesImageView
            , TextView studentsAvatar
            , MaterialCardView studentsCardView) {
        // The super call must come first, before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.courseImageView = courseImageView;
        this.courseNameTitleTextView = courseNameTitleTextView;
        this.studentsAvatars = studentsAvatars;
        this.relatedCoursesCountTextView = relatedCoursesCountTextView;
        this.relatedCoursesImageView = relatedCoursesImageView;
        this.studentsAvatar = studentsAvatar;
        this.studentsCardView = studentsCardView;
    }

}
