/*
 * Abstract base for a class-card layout. Its constructor keeps eight text views, from the header,
 * title, language, date, time and body rows, out of the eighteen views passed to it. Eight more
 * text fields for a course-overview row are not final and this constructor never assigns them, so
 * they stay null until something else sets them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClassCardBaseBinding extends ViewDataBinding {

    public final TextView headingText;
    public final TextView tagText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView durationText;
    public final TextView statusText;

    public final TextView titleText;
    public final TextView labelText2;

    /**
     * The line, the four constraint layouts, the four image views and the view-details label are
     * accepted but not kept in any field.
     */
    protected ClassCardBaseBinding(Object obj, View view, int n, View line,
                                           ConstraintLayout headerLayout, TextView headingText, ImageView headerImg,
                                           TextView titleText, ConstraintLayout classLanguageLayout, TextView labelText2,
                                           ImageView imageView3, TextView tagText, ConstraintLayout dateTimeLayout,
                                           ImageView imageView2, TextView dateText, TextView timeText,
                                           ConstraintLayout bodyLayout, TextView durationText, ImageView bodyIconImg,
                                           TextView statusText, TextView viewDetailsLabel) {
        super(obj, view, n
        );
        this.headingText = headingText;
        this.titleText = titleText;
        this.labelText2 = labelText2;
        this.tagText = tagText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.statusText = statusText;
    }

    /**
     * The course overview row (course_selling_course_overview) shows a label and a count for each
     * of live classes, notes, mock tests and questions; the binding of that layout sets them.
     */
    public TextView liveClassTv;
    public TextView liveClassCountTv;
    /**
     * The drariRo pair follows the same label-and-count pattern as the other three pairs. The
     * constructor above sets none of the eight fields.
     */
    public TextView drariRoTv;
    public TextView drariRoCountTv;
    public TextView mockTestsTv;
    public TextView mockTestsCountTv;
    public TextView questionsTv;
    public TextView questionsCountTv;
}
