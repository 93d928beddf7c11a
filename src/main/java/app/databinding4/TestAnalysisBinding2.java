/*
 * Holds final references to twelve views for a subclass binding. They are the heading and price
 * texts with the price's ConstraintLayout, a courses RecyclerView, a divider, the
 * improve-your-score block with its icon and text, a know-more text, a pitch container, and a
 * view-all row with its text. The subclass finds the views and passes them in, and each one is
 * stored as given.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: AboutGoalBinding.
 */
public abstract class TestAnalysisBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView aboutGoalHeading;

    @NonNull
    public final android.widget.TextView aboutGoalPrice;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout aboutGoalPriceCl;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView coursesRv;

    /**
     * Typed as a plain View, so only generic View calls reach it.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout improveYourScore;

    @NonNull
    public final android.widget.ImageView improveYourScoreIv;

    @NonNull
    public final android.widget.TextView improveYourScoreTv;

    @NonNull
    public final android.widget.TextView knowMore;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pitch;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewAllCl;

    @NonNull
    public final android.widget.TextView viewAllCoursesTv;

    /**
     * Parameters follow the alphabetical order of the field names. Several of them are TextViews
     * or ConstraintLayouts, so a subclass that swaps two of the same type still compiles but binds
     * the wrong view.
     */
    protected TestAnalysisBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView aboutGoalHeading,
            android.widget.TextView aboutGoalPrice,
            androidx.constraintlayout.widget.ConstraintLayout aboutGoalPriceCl,
            androidx.recyclerview.widget.RecyclerView coursesRv,
            android.view.View divider,
            androidx.constraintlayout.widget.ConstraintLayout improveYourScore,
            android.widget.ImageView improveYourScoreIv,
            android.widget.TextView improveYourScoreTv,
            android.widget.TextView knowMore,
            androidx.constraintlayout.widget.ConstraintLayout pitch,
            androidx.constraintlayout.widget.ConstraintLayout viewAllCl,
            android.widget.TextView viewAllCoursesTv) {
        // ViewDataBinding is set up with the component, root and local field count before any
        // field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutGoalHeading = aboutGoalHeading;
        this.aboutGoalPrice = aboutGoalPrice;
        this.aboutGoalPriceCl = aboutGoalPriceCl;
        this.coursesRv = coursesRv;
        this.divider = divider;
        this.improveYourScore = improveYourScore;
        this.improveYourScoreIv = improveYourScoreIv;
        this.improveYourScoreTv = improveYourScoreTv;
        this.knowMore = knowMore;
        this.pitch = pitch;
        this.viewAllCl = viewAllCl;
        this.viewAllCoursesTv = viewAllCoursesTv;
    }
}
