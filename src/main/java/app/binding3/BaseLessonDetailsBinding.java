/*
 * Abstract data-binding holder for a large lesson-details screen. Its constructor accepts every
 * view the layout maps, from the app bar and toolbar to list, shimmer and greeting views, plus the
 * binding of an included header, and keeps eight of them in public final fields.
 * LessonDetailsBinding supplies all of these from its mapBindings slots and adds the dirty-flag
 * logic. The included header binding, headerModel, is the one child binding, and the subclass
 * rebinds and invalidates it together with itself.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseLessonDetailsBinding extends ViewDataBinding {

    /**
     * Holds the view passed as chapterTag, not lessonHeadingTv; LessonDetailsBinding fills it from
     * slot 13, chapter_tag.
     */
    @NonNull
    public final TextView headingText;

    /**
     * Holds the view passed as headerCl, slot 9 (header_cl) in LessonDetailsBinding.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView headerCard;

    /**
     * A binding object, not a plain view: LessonDetailsBinding takes it from slot 5, which the
     * include declared in its sIncludes fills, and runs its passes through executeBindingsOn.
     */
    @NonNull
    public final CourseDetailBaseBinding2 headerModel;

    /**
     * Holds the view passed as lessonHeaderShimmer, slot 23 in LessonDetailsBinding.
     */
    @NonNull
    public final ShimmerFrameLayout headerShimmer;

    @NonNull
    public final TextView tagText;

    /**
     * Holds the view passed as masterclassHeaderLayout, slot 1, the parent in which the header
     * include sits; LessonDetailsBinding clears its tag after mapping.
     */
    @NonNull
    public final ConstraintLayout itemsLayout;

    /**
     * Slot 34 (rv_shimmer) in LessonDetailsBinding.
     */
    @NonNull
    public final ShimmerFrameLayout rvShimmer;

    /**
     * Parameters are positional and many share a type (TextView, View, MaterialCardView,
     * ConstraintLayout), so reordering them still compiles but binds the wrong view.
     * LessonDetailsBinding casts each mapBindings slot to the type at its position, so a layout
     * view of another type fails with ClassCastException at construction.
     */
    protected BaseLessonDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppBarLayout appBarLayout, MaterialCardView backdropCv,
                                       MaterialCardView backdropCv2, TextView bottomText,
                                       TextView chapterTag,
                                       CollapsingToolbarLayout collapsingToolbar,
                                       ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
                                       ConstraintLayout constraintLayout3, View courseNavLayout,
                                       LottieAnimationView dancingStar, View downloadStateView,
                                       View downloadStateView2,
                                       View durationTv, View durationTv2, RecyclerView exploreLessonsRv,
                                       ConstraintLayout greetingCl,
                                       RelativeLayout greetingRl, ConstraintLayout headerCl,
                                       MaterialCardView headerCv,
                                       CourseDetailBaseBinding2 headerModel, View include9, MaterialCardView itemCv,
                                       MaterialCardView itemCv2,
                                       ConstraintLayout itemsCl, ShimmerFrameLayout lessonHeaderShimmer,
                                       TextView lessonHeadingTv,
                                       TextView lessonHeadingTvShimmer,
                                       TextView lessonLiveStatus, TextView lessonTag,
                                       TextView lessonTagShimmer,
                                       TextView lessonWasLiveDateTv, TextView lessonWasLiveTv,
                                       NestedScrollView lessonsNestedSv,
                                       TextView liveTag, ConstraintLayout masterclassHeaderLayout,
                                       View moduleNameTv,
                                       View moduleNameTv2, View numberOvalIv, View numberOvalIv2,
                                       View numberOvalIv3,
                                       View practiceCountTimeTv, MaterialCardView practiceItemCv,
                                       ConstraintLayout practiceLogoCl, MaterialCardView practiceLogoCv,
                                       View practiceLogoIv, View practiceNameTv,
                                       ConstraintLayout roundedCornerRectangleCl,
                                       ShimmerFrameLayout rvShimmer,
                                       ImageView saveLessonIv, ImageView shareLessonIv,
                                       View startActivityCl,
                                       View startActivityCl2, View startActivityCl3,
                                       ImageView streamingIv,
                                       TextView studentEnrolledTv, TextView studentEnrolledTvShimmer,
                                       ConstraintLayout tagsCl,
                                       TextView thanksNote, View timelineIv, View timelineIv2, View timelineIv3, Toolbar toolbarLessons,
                                       ImageView toolbarNavigationIv, TextView toolbarTv,
                                       TextView wasLiveTag) {
        super(_bindingComponent, _root, _localFieldCount);
        // Of all the views passed in, only these eight are stored in fields, so outside code can
        // reach just these through the binding.
        this.headingText = chapterTag;
        this.contentLayout = headerCl;
        this.headerCard = headerCv;
        this.headerModel = headerModel;
        this.headerShimmer = lessonHeaderShimmer;
        this.tagText = lessonTag;
        this.itemsLayout = masterclassHeaderLayout;
        this.rvShimmer = rvShimmer;
    }
}
