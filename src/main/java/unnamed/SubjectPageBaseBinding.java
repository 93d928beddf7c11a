/*
 * Abstract binding base for the subject page. It exposes the page's header, toolbar, shimmer and
 * content views as public final fields, plus pageContent, which is itself a binding for nested
 * content rather than a view. A subclass constructor supplies every located view through the long
 * parameter list. Each field is final and set exactly once, in the constructor, so its value never
 * changes after construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornerio.tbapp.base.AspectRatioImageView;
import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class SubjectPageBaseBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final AspectRatioImageView bannerBackgroundIv;
    /**
     * Frame that holds the included content layout. SubjectPageBinding clears its tag and
     * registers pageContent, which is built from the include inside it.
     */
    public final FrameLayout contentFrame;
    public final TextView enrolledStudentsTv;
    public final TextView groupTagTv;
    /**
     * A nested binding, not a view: callers reach its own views through it, and SubjectPageBinding
     * forwards invalidation, pending checks and execution to it.
     */
    public final TabPagerBinding pageContent;
    public final TextView lessonsCompletedTv;
    /**
     * CoordinatorLayout that is the root of the view tree; SubjectPageBinding takes it from slot
     * 0.
     */
    public final CoordinatorLayout coordinator;
    public final TextView pageTitleTv;
    public final TextView practiceQuestionTv;
    public final ImageView searchIv;
    /**
     * First of three NetworkCircularImageView avatars; each is a distinct field mapped from its
     * own id.
     */
    public final NetworkCircularImageView studentsPicIv1;
    public final NetworkCircularImageView studentsPicIv2;
    public final NetworkCircularImageView studentsPicIv3;
    public final TextView drariRoTv;
    public final View subTitleDividerView;
    public final View subTitleDividerView2;
    /**
     * Shimmer placeholder for the body. subjectHeaderShimmer below is a separate
     * ShimmerFrameLayout for the header.
     */
    public final ShimmerFrameLayout subjectBodyShimmer;
    public final ConstraintLayout subjectHeaderCl;
    public final ShimmerFrameLayout subjectHeaderShimmer;
    public final ImageView toolbarNavigationIv;
    public final TextView toolbarTitleTv;

    /**
     * Parameters must arrive in the order in which SubjectPageBinding passes its cast slots.
     * Reordering one side without the other would assign views to the wrong fields, and neighbours
     * of the same type, such as the TextViews, would still compile, so the mistake would not be
     * caught at build time.
     */
    protected SubjectPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , AspectRatioImageView bannerBackgroundIv
            , android.widget.FrameLayout contentFrame
            , android.widget.TextView enrolledStudentsTv
            , android.widget.TextView groupTagTv
            , CollapsingToolbarLayout headerCtl
            , TabPagerBinding pageContent
            , android.widget.TextView lessonsCompletedTv
            , android.widget.TextView lessonsCompletedTv2
            , View loadingItems
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
            , android.widget.TextView pageTitleTv
            , android.widget.TextView pageTitleTv2
            , android.widget.TextView practiceQuestionTv
            , android.widget.ImageView searchIv
            , NetworkCircularImageView studentsPicIv1
            , NetworkCircularImageView studentsPicIv2
            , NetworkCircularImageView studentsPicIv3
            , android.widget.LinearLayout studentsPicRl
            , android.widget.LinearLayout studentsPicRl2
            , android.widget.TextView drariRoTv
            , ConstraintLayout subTitleCl
            , ConstraintLayout subTitleCl2
            , View subTitleDividerView
            , View subTitleDividerView2
            , ShimmerFrameLayout subjectBodyShimmer
            , ConstraintLayout subjectHeaderCl
            , ShimmerFrameLayout subjectHeaderShimmer
            , LinearLayout titleLl
            , androidx.appcompat.widget.Toolbar toolbarActionbar
            , ConstraintLayout toolbarCL
            , ImageView toolbarNavigationIv
            , ImageView toolbarNavigationIv1
            , android.widget.TextView toolbarSubTitle
            , ConstraintLayout toolbarTexts
            , android.widget.TextView toolbarTitleTv
    ) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track;
        // SubjectPageBinding passes 1 for pageContent.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bannerBackgroundIv = bannerBackgroundIv;
        this.contentFrame = contentFrame;
        this.enrolledStudentsTv = enrolledStudentsTv;
        this.groupTagTv = groupTagTv;
        this.pageContent = pageContent;
        this.lessonsCompletedTv = lessonsCompletedTv;
        this.coordinator = coordinator;
        this.pageTitleTv = pageTitleTv;
        this.practiceQuestionTv = practiceQuestionTv;
        this.searchIv = searchIv;
        this.studentsPicIv1 = studentsPicIv1;
        this.studentsPicIv2 = studentsPicIv2;
        this.studentsPicIv3 = studentsPicIv3;
        this.drariRoTv = drariRoTv;
        this.subTitleDividerView = subTitleDividerView;
        this.subTitleDividerView2 = subTitleDividerView2;
        this.subjectBodyShimmer = subjectBodyShimmer;
        this.subjectHeaderCl = subjectHeaderCl;
        this.subjectHeaderShimmer = subjectHeaderShimmer;
        this.toolbarNavigationIv = toolbarNavigationIv;
        this.toolbarTitleTv = toolbarTitleTv;
    }
}
