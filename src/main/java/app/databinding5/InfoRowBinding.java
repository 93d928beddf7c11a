/*
 * Abstract binding for an info row with a heading, an icon, a count and a label. The constructor
 * stores classdetailsTitle as title, classinfoIcon as icon, classinfoCount as subtitle and
 * classinfoTitle as text. classModuleActions holds a CourseInstructorViewModel and is protected,
 * so only subclasses and the package can reach it.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import course.overview.CourseInstructorViewModel;

public abstract class InfoRowBinding extends ViewDataBinding {

    protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView classdetailsTitle, ConstraintLayout classinfoCl, TextView classinfoCount,
            ImageView classinfoIcon, TextView classinfoTitle, View div) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = classdetailsTitle;
        this.subtitle = classinfoCount;
        this.icon = classinfoIcon;
        this.text = classinfoTitle;
    }

    protected CourseInstructorViewModel classModuleActions;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView text;

}
