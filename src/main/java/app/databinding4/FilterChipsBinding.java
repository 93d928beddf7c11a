/*
 * Abstract base for a filter screen. It keeps the loading view, chip group, filter container and
 * course list as public final fields, which a subclass sets once through the protected
 * constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FilterChipsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout filterContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courseList;

    /**
     * Takes seven views in a fixed order that subclasses must match. localFieldCount is passed on
     * to ViewDataBinding to size its set of watched observable objects.
     */
    protected FilterChipsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.view.View loadingView
        , @NonNull com.google.android.material.chip.ChipGroup chipGroup
        , @NonNull android.widget.HorizontalScrollView chipScrollView
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout filterContainer
        , @NonNull android.widget.TextView filterTv
        , @NonNull android.view.View emptyStateNoData
        , @NonNull androidx.recyclerview.widget.RecyclerView courseList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.chipGroup = chipGroup;
        this.filterContainer = filterContainer;
        this.courseList = courseList;
    }

}
