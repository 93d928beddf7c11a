/*
 * Holds the views of a daily schedule layout for subclasses to fill in. The constructor takes
 * eleven views and keeps seven of them in public final fields; the other four are dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DailyScheduleBaseBinding extends ViewDataBinding {

    public final TextView dateText;

    public final View footerView;

    public final ConstraintLayout rootLayout;

    public final TextView gotoTodayText;

    public final ProgressBar progressBar;

    public final TextView selectedDateText;

    protected DailyScheduleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CardView cardview
        ,RecyclerView dailyScheduleDateRv
        ,TextView dateText
        ,View footerView
        ,ConstraintLayout rootLayout
        ,TextView goToTodayText
        ,TextView monthText
        ,ProgressBar progressbar
        ,TextView selectedDateText
        ,TextView weekText
        ,View loaderLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters such as dateText share the fields' names, so this. is required here. Without
        // it the parameter would be assigned to itself and the final field left unset, which does
        // not compile.
        this.dateText = dateText;
        this.footerView = footerView;
        this.rootLayout = rootLayout;
        this.gotoTodayText = monthText;
        this.progressBar = progressbar;
        this.selectedDateText = selectedDateText;
        // loaderLayout is declared below the constructor but, being final, must still be set here.
        this.loaderLayout = loaderLayout;
    }

    public final View loaderLayout;
}
