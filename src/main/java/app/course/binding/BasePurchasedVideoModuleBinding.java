/*
 * Base for the purchased video module row. It keeps five views as public fields, an untyped view
 * model written by subclasses, and a download state getter for row holders.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public abstract class BasePurchasedVideoModuleBinding extends ViewDataBinding {

    protected Object mViewModel;

    public final View mDivider;
    public final LinearLayout mDownloadStateView;
    public final ImageView mSeenIcon;
    public final TextView mDateView;
    public final TextView mTypeView;

    /**
     * Matched by position: seenIv becomes mSeenIcon, useTxtView mDateView and name mTypeView.
     * PurchasedVideoModuleBinding passes video_class_date_tv as useTxtView and
     * video_class_title_tv as name, so mTypeView holds the title text view.
     */
    protected BasePurchasedVideoModuleBinding(Object localFieldCount, View root, int item, View divider, LinearLayout vclasDownloadView,
                                         ImageView course, ConstraintLayout content, TextView others, TextView type, ImageView seenIv,
                                         TextView useTxtView, TextView name) {
        super(localFieldCount, root, item);
        this.mDivider = divider;
        this.mDownloadStateView = vclasDownloadView;
        this.mSeenIcon = seenIv;
        this.mDateView = useTxtView;
        this.mTypeView = name;
    }

    /**
     * PurchasedVideoModuleBinding stores the value in mViewModel without marking bindings dirty,
     * so no rebind follows.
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
