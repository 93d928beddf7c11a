/*
 * Binds a course list card. Eight of the passed views become public fields under new names. Two
 * protected slots hold the Course being shown and a CourseClickListener, and subclasses fill them
 * through setCourse and setCategoryItem.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.allcourses.CourseClickListener;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.models.coursesCategory.Course;

public abstract class CourseItemBinding2 extends ViewDataBinding {
    
    public final ImageView courseImage;
    public final TextView courseTitle;
    public final ImageView courseBadge;
    public final TextView courseSubtitle;
    public final TextView courseDuration;
    public final TextView courseTime;
    public final TextView coursePrice;
    public final ImageView courseArrow;
    
    protected Course mCourse;
    
    /**
     * Despite its name, this field holds a CourseClickListener, the type that setCategoryItem
     * takes, not a category item.
     */
    protected CourseClickListener mCategoryItem;

    protected CourseItemBinding2(Object _bindingComponent, View root, int localFieldId,
                                 Barrier barrier, View border, ConstraintLayout container, ImageView courseIv, MaterialCardView courseCardView,
                                 TextView courseNameTv, ImageView imageView123, TextView courseDesTv, TextView validityTv,
                                 TextView durationTv, TextView courseInTv, ImageView nextArrowIv) {
        
        super(_bindingComponent, root, localFieldId);
        
        // Each field takes a renamed argument. courseImage takes courseIv, courseTitle takes
        // courseNameTv and courseBadge takes imageView123. courseSubtitle takes courseDesTv,
        // courseDuration takes validityTv and courseTime takes durationTv. coursePrice takes
        // courseInTv and courseArrow takes nextArrowIv. Check this mapping before renaming on
        // either side.
        this.courseImage = courseIv;
        this.courseTitle = courseNameTv;
        this.courseBadge = imageView123;
        this.courseSubtitle = courseDesTv;
        this.courseDuration = validityTv;
        this.courseTime = durationTv;
        this.coursePrice = courseInTv;
        this.courseArrow = nextArrowIv;
    }
  
    public abstract void setCourse(Course course);
   
    public abstract void setCategoryItem(CourseClickListener categoryItem);
    
}
