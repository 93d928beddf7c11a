/*
 * Base for the purchased live module row. It keeps seven views as public fields, holds an untyped
 * view model that subclasses store through setViewModel, and exposes the download state view to
 * row holders.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public abstract class BasePurchasedLiveModuleBinding extends ViewDataBinding {

    /**
     * Untyped, so any object can be bound. Only subclasses write it, and getViewModel returns it
     * as stored, or null until setViewModel runs.
     */
    protected Object mViewModel;

    public final View mDivider;
    public final LinearLayout mDownloadStateView;
    public final TextView mDateView;
    public final TextView mRescheduleView;
    public final TextView mTypeView;
    public final TextView mLiveTagView;
    public final ImageView mSeenIcon;

    /**
     * Matched by position: typeText becomes mDateView, others mRescheduleView, type mTypeView and
     * useTxtView mLiveTagView. PurchasedLiveModuleBinding passes the live_course_date_tv view as
     * typeText and the live_course_title_tv view as others.
     */
    protected BasePurchasedLiveModuleBinding(Object localFieldCount, View root, int item, Barrier barrier, View divider,
                                           LinearLayout vclasDownloadView, ImageView course, ConstraintLayout content, TextView typeText,
                                           TextView others, TextView type, TextView useTxtView, TextView reschedule, ImageView seenIv) {
        super(localFieldCount, root, item);
        this.mDivider = divider;
        this.mDownloadStateView = vclasDownloadView;
        this.mDateView = typeText;
        this.mRescheduleView = others;
        this.mTypeView = type;
        this.mLiveTagView = useTxtView;
        this.mSeenIcon = seenIv;
    }

    /**
     * PurchasedLiveModuleBinding stores the value in mViewModel without marking bindings dirty or
     * scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable Object viewModel);


    public abstract void setBundle(@Nullable SelvoLiaModuleBundle bundle);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    /** The bundle variable; the subclasses bind nothing from it, so none is kept. */
    @Nullable
    public SelvoLiaModuleBundle getBundle() {
        return null;
    }

    /** The download state view, by the layout id the row holders use. */
    public LinearLayout getDownloadStateView() {
        return mDownloadStateView;
    }
}
