/*
 * Abstract base that exposes six views of the exam info layout as public final fields, set once by
 * a subclass through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExamInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView questionCountText;
    @NonNull
    public final View divider;

    protected ExamInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ConstraintLayout rootLayout, TextView examDetailTV, TextView examHeaderTV,
         TextView sectionTotalTV, TextView sectionJoinedTV, TextView sectionRemovedTV,
         TextView sectionAttendedTV, View dashedLine) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled from differently named parameters: examDetailTV to titleText,
        // examHeaderTV to subtitleText, sectionJoinedTV to durationText, sectionRemovedTV to
        // languageText, sectionAttendedTV to questionCountText and dashedLine to divider.
        // rootLayout and sectionTotalTV are stored in no field.
        this.titleText = examDetailTV;
        this.subtitleText = examHeaderTV;
        this.durationText = sectionJoinedTV;
        this.languageText = sectionRemovedTV;
        this.questionCountText = sectionAttendedTV;
        this.divider = dashedLine;
    }
}
