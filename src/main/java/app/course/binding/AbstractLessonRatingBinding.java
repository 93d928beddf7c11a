/*
 * Abstract data-binding base for a lesson rating layout that exposes its five star ImageViews, one
 * through five, as public final fields that callers can read directly. LessonRatingBindingImpl is
 * the subclass that supplies these views from the inflated layout.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLessonRatingBinding extends ViewDataBinding {
    public final ImageView fiveRatingIv;

    public final ImageView fourRatingIv;

    public final ImageView oneRatingIv;

    public final ImageView threeRatingIv;

    public final ImageView twoRatingIv;

    /**
     * Several parameters share the ImageView type, so a call that swaps two stars still compiles
     * and binds the wrong star to a field.
     */
    protected AbstractLessonRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView fiveRatingIv, ImageView fourRatingIv, TextView lessonRatingQuestionTv,
            ImageView oneRatingIv, ConstraintLayout starsCl,
            ImageView threeRatingIv, ImageView twoRatingIv, TextView yourFeedbackHelpTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fiveRatingIv = fiveRatingIv;
        this.fourRatingIv = fourRatingIv;
        this.oneRatingIv = oneRatingIv;
        this.threeRatingIv = threeRatingIv;
        this.twoRatingIv = twoRatingIv;
    }
}
