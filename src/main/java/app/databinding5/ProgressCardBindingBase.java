/*
 * Holds the nine views of a day card shared by its binding subclasses, exposing them as public
 * final fields. The fields cover a header ConstraintLayout with date, progress text, progress bar,
 * download and arrow icons, plus a modules LinearLayout holding a RecyclerView and a shimmer
 * LinearLayout. A subclass finds the views and passes them through the protected constructor,
 * which forwards the binding arguments to ViewDataBinding and assigns each view once.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of a daily plan day card (layout purchased_course_new_recyclerview_item): the
 * header with the date, progress and arrow, and the expandable module list with its loading rows.
 */
public abstract class ProgressCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final LinearLayout modulesLayout;
    @NonNull
    public final RecyclerView modulesRecyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final LinearLayout shimmerLayout;

    /**
     * Parameters are matched by position, not by id. A subclass must pass its views in exactly
     * this order, because the two ImageViews, two TextViews and two LinearLayouts have the same
     * types and a swap would compile.
     */
    protected ProgressCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowIcon, TextView dateText, ImageView downloadIcon, ConstraintLayout headerLayout,
            LinearLayout modulesLayout, RecyclerView modulesRecyclerView, ProgressBar progressBar,
            TextView progressText, LinearLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.dateText = dateText;
        this.downloadIcon = downloadIcon;
        this.headerLayout = headerLayout;
        this.modulesLayout = modulesLayout;
        this.modulesRecyclerView = modulesRecyclerView;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.shimmerLayout = shimmerLayout;
    }
}
