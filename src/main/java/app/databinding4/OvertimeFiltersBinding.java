/*
 * Abstract base for a filter panel that keeps one included binding, a close icon, the filter list
 * and a bottom-nav binding as public final fields. A subclass fills them through the protected
 * constructor and watches the two included bindings itself.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import databinding.FilterBottomNavBinding;
import app.databinding5.ButtonTextBinding;

public abstract class OvertimeFiltersBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ButtonTextBinding overtimeFilter;
    @NonNull
    public final android.widget.ImageView crossIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView filtersList;
    @NonNull
    public final FilterBottomNavBinding bottomNav;

    protected OvertimeFiltersBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ButtonTextBinding overtimeFilter
        , @NonNull android.widget.ImageView crossIcon
        , @NonNull android.widget.TextView filterTv
        , @NonNull androidx.recyclerview.widget.RecyclerView filtersList
        , @NonNull android.view.View horizontalDiv
        , @Nullable FilterBottomNavBinding bottomNav
        ) {
        super(bindingComponent, root, localFieldCount);
        this.overtimeFilter = overtimeFilter;
        this.crossIcon = crossIcon;
        this.filtersList = filtersList;
        this.bottomNav = bottomNav;
    }

}
