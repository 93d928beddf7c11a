/*
 * Abstract base that exposes seven views of an exam status row as public final fields, set once by
 * a subclass through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExamStatusBinding extends ViewDataBinding {
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;

    protected ExamStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView lessStatusTV, View dashedLine, TextView lessQueTV, ConstraintLayout lessonLayout,
         TextView lessModuleTV, TextView lessKRATV, TextView lessTimeTV, TextView lessTitleTV) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters are renamed: lessStatusTV to statusText, dashedLine to divider, lessQueTV to
        // countText, lessonLayout to rootLayout, lessModuleTV to titleText, lessKRATV to dateText
        // and lessTimeTV to timeText. lessTitleTV is stored in no field.
        this.statusText = lessStatusTV;
        this.divider = dashedLine;
        this.countText = lessQueTV;
        this.rootLayout = lessonLayout;
        this.titleText = lessModuleTV;
        this.dateText = lessKRATV;
        this.timeText = lessTimeTV;
    }
}
