/*
 * Abstract binding for an enrolled-class list item. It exposes the title, circular progress and
 * live-class label views and holds two layout variables: the class data and an
 * EnrolledClassClickListener. The subclass implements the setters, which write the protected
 * fields that the getters read back.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.allcourses.EnrolledClassClickListener;

import com.dornerio.tbapp.base.NumberCircleProgress;
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData;

public abstract class EnrolledClassItemBinding extends ViewDataBinding {

    protected EnrolledClassItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, NumberCircleProgress progress, View divider, TextView liveClassLabel,
            ImageView viewCourseImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.progress = progress;
        this.liveClassLabel = liveClassLabel;
    }

    /**
     * Stays null until setEnrolledClass is called; on a click the implementation passes it
     * unchanged to the listener, null included.
     */
    protected EnrolledClassData enrolledClass;

    /**
     * When this is null, a click on the item is ignored.
     */
    protected EnrolledClassClickListener actions;

    public abstract void setActions(@Nullable EnrolledClassClickListener actions);

    public abstract void setEnrolledClass(@Nullable EnrolledClassData enrolledClass);

    @NonNull
    public final TextView title;

    @NonNull
    public final NumberCircleProgress progress;

    @NonNull
    public final TextView liveClassLabel;

    @Nullable
    public EnrolledClassData getEnrolledClass() {
        return enrolledClass;
    }

    @Nullable
    public EnrolledClassClickListener getActions() {
        return actions;
    }
}
