/*
 * Base for an unpurchased-module row binding. It declares setBundle for the row's data and keeps
 * eleven views of the row as public final fields. The constructor first hands the component, root
 * and count to ViewDataBinding, then assigns each field from the inflated views it receives.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public abstract class AbstractUnpurchasedModuleBinding2 extends ViewDataBinding {

    /**
     * Implementations receive the bundle that drives the row; this class stores no copy of it.
     */
    public abstract void setBundle(UnpurchasedCourseModuleListBundle bundle);

    public final View dividerView;
    public final ImageView reminderIcon;
    public final TextView rescheduleView;
    public final LinearLayout itemLayout;
    public final ConstraintLayout contentLayout;
    public final TextView dateView;
    public final TextView titleView;
    public final TextView liveTagView;
    public final TextView moduleTagView;
    public final TextView demoTagView;
    public final ConstraintLayout rootLayout;

    protected AbstractUnpurchasedModuleBinding2(Object component, View view, int size, ConstraintLayout rootLayout, Barrier barrier, View divider, TextView demoTag, LinearLayout itemLayout, ImageView roundRectIv, ConstraintLayout component12, TextView date, TextView title, TextView liveTag, TextView moduleTag, TextView rescheduleTv, ImageView reminder) {

        // The super call must come first, so ViewDataBinding is set up before any field here is
        // written.
        super(component, view, size);

        this.rootLayout = rootLayout;
        this.dividerView = divider;
        this.moduleTagView = demoTag;
        this.itemLayout = itemLayout;
        this.contentLayout = component12;
        this.titleView = date;
        this.dateView = title;
        this.rescheduleView = rescheduleTv;
        this.liveTagView = liveTag;
        this.demoTagView = moduleTag;
        this.reminderIcon = reminder;
    }
}
