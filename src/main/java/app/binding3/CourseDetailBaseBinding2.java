/*
 * Holds references to the twenty views of a lesson row. These are nine TextViews, four ImageViews,
 * four LinearLayouts used as tag rows and wrappers, two ConstraintLayouts and one animated live
 * indicator. The class is abstract and looks nothing up. A concrete subclass collects the views
 * from the inflated tree and passes them through the constructor, which stores each one in a
 * public final field that callers read directly.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: LiveLessonItemBinding.
 */
public abstract class CourseDetailBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ctaTv;

    @NonNull
    public final android.widget.LinearLayout freeTagLl;

    @NonNull
    public final android.widget.ImageView ivLive;

    @NonNull
    public final android.widget.ImageView ivTeacher;

    @NonNull
    public final android.widget.TextView lessonLiveStatus;

    @NonNull
    public final android.widget.LinearLayout linear;

    @NonNull
    public final android.widget.LinearLayout liveTagLl;

    /**
     * LottieAnimationView plays a Lottie animation. It is a View subclass, so it is stored the
     * same way as the other views.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieLive;

    @NonNull
    public final android.widget.ImageView registeredIv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reminderLl;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout roundedCornerRectangleCl;

    @NonNull
    public final android.widget.ImageView streamingIv;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.TextView tvDateMonth;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvTagTitle;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvUpcomingTime;

    @NonNull
    public final android.widget.LinearLayout upcomingTagLl;

    /**
     * Views reach their fields purely by argument position. The list holds nine TextViews, so
     * passing tvTime where tvTitle belongs would still compile and leave each field pointing at
     * the other's view. Any change to this list must be mirrored in the subclass call that
     * supplies the arguments.
     */
    protected CourseDetailBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView ctaTv,
            android.widget.LinearLayout freeTagLl,
            android.widget.ImageView ivLive,
            android.widget.ImageView ivTeacher,
            android.widget.TextView lessonLiveStatus,
            android.widget.LinearLayout linear,
            android.widget.LinearLayout liveTagLl,
            com.airbnb.lottie.LottieAnimationView lottieLive,
            android.widget.ImageView registeredIv,
            androidx.constraintlayout.widget.ConstraintLayout reminderLl,
            androidx.constraintlayout.widget.ConstraintLayout roundedCornerRectangleCl,
            android.widget.ImageView streamingIv,
            android.widget.TextView tvCategory,
            android.widget.TextView tvDateMonth,
            android.widget.TextView tvName,
            android.widget.TextView tvTagTitle,
            android.widget.TextView tvTime,
            android.widget.TextView tvTitle,
            android.widget.TextView tvUpcomingTime,
            android.widget.LinearLayout upcomingTagLl) {
        // _localFieldCount sizes the base class's table of observed fields and must equal the
        // number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaTv = ctaTv;
        this.freeTagLl = freeTagLl;
        this.ivLive = ivLive;
        this.ivTeacher = ivTeacher;
        this.lessonLiveStatus = lessonLiveStatus;
        this.linear = linear;
        this.liveTagLl = liveTagLl;
        this.lottieLive = lottieLive;
        this.registeredIv = registeredIv;
        this.reminderLl = reminderLl;
        this.roundedCornerRectangleCl = roundedCornerRectangleCl;
        this.streamingIv = streamingIv;
        this.tvCategory = tvCategory;
        this.tvDateMonth = tvDateMonth;
        this.tvName = tvName;
        this.tvTagTitle = tvTagTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUpcomingTime = tvUpcomingTime;
        this.upcomingTagLl = upcomingTagLl;
    }
}
