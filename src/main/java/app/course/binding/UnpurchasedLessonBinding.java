/*
 * Abstract binding for an unpurchased lesson row, exposing its layouts, text tags, icons and
 * divider as public final fields for callers to show or hide. Its one variable, an
 * UnpurchasedCourseModuleListBundle, goes through the abstract setBundle, and this class keeps no
 * field for it.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public abstract class UnpurchasedLessonBinding extends ViewDataBinding {

    /**
     * The root of the row, passed in by the subclass from slot 0.
     */
    public final ConstraintLayout rootLayout;
    public final View bottomDivider;
    public final TextView demoTagTv;
    public final TextView lessonNameTv;
    public final ConstraintLayout itemCl;
    public final TextView liveTag;
    public final TextView moduleContTimeTv;
    public final TextView moduleTagLiveGreyBorder;
    public final TextView moduleTagLiveRedBorder;
    public final ImageView reminderIv;
    public final ImageView seenIv;

    /**
     * Parameters other than the root layout and barrier are sorted by name, and the subclass's
     * slot casts must match this order. Same-typed neighbours such as moduleTagLiveGreyBorder and
     * moduleTagLiveRedBorder would compile if swapped.
     */
    protected UnpurchasedLessonBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, ConstraintLayout rootLayout,
                                       Barrier missed, View bottomDivider, TextView demoTagTv,
                                       ImageView imageView7, ConstraintLayout itemCl,
                                       TextView lessonNameTv, TextView liveTag,
                                       TextView moduleContTimeTv, TextView moduleTagLiveGreyBorder,
                                       TextView moduleTagLiveRedBorder, ImageView reminderIv,
                                       ImageView seenIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomDivider = bottomDivider;
        this.demoTagTv = demoTagTv;
        this.lessonNameTv = lessonNameTv;
        this.itemCl = itemCl;
        this.liveTag = liveTag;
        this.moduleContTimeTv = moduleContTimeTv;
        this.moduleTagLiveGreyBorder = moduleTagLiveGreyBorder;
        this.moduleTagLiveRedBorder = moduleTagLiveRedBorder;
        this.reminderIv = reminderIv;
        this.seenIv = seenIv;
    }

    public abstract void setBundle(UnpurchasedCourseModuleListBundle bundle);

}
