/*
 * Abstract binding for an unpurchased module row with two variables, an
 * UnpurchasedCourseModuleListBundle and a presenter, held in protected fields that the generated
 * subclass sets and reads when a tap arrives. The presenter's type is the ModuleClickListener from
 * app.course.module, not the one in listeners. It exposes the row's layouts, tags, class title and
 * date, reschedule text, divider and download state view as public final fields.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.course.module.ModuleClickListener;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public abstract class UnpurchasedModuleBinding extends ViewDataBinding {

    protected UnpurchasedCourseModuleListBundle bundle;
    protected ModuleClickListener presenter;
    public final ConstraintLayout rootLayout;
    public final View bottomDivider;
    public final TextView demoTagTv;
    public final TextView doubtClassDateTv;
    public final TextView doubtClassTitleTv;
    public final LinearLayout downloadStateView;
    public final ConstraintLayout itemCl;
    public final TextView liveTag;
    public final TextView moduleTag;
    public final TextView rescheduleTv;

    /**
     * Parameters after the root and barrier are sorted by name, and the subclass must cast its
     * slots in this order. doubtClassDateTv precedes doubtClassTitleTv, so swapping those two
     * TextViews would compile but bind the wrong views.
     */
    protected UnpurchasedModuleBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, ConstraintLayout rootLayout,
                                       Barrier missed, View bottomDivider, TextView demoTagTv,
                                       TextView doubtClassDateTv, TextView doubtClassTitleTv,
                                       LinearLayout downloadStateView, ImageView imageView7,
                                       ConstraintLayout itemCl, TextView liveTag,
                                       TextView moduleTag, ImageView reminderImage,
                                       TextView rescheduleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomDivider = bottomDivider;
        this.doubtClassTitleTv = doubtClassTitleTv;
        this.doubtClassDateTv = doubtClassDateTv;
        this.rescheduleTv = rescheduleTv;
        this.downloadStateView = downloadStateView;
        this.itemCl = itemCl;
        this.liveTag = liveTag;
        this.moduleTag = moduleTag;
        this.demoTagTv = demoTagTv;
    }


    public abstract void setPresenter(ModuleClickListener presenter);

    public abstract void setBundle(UnpurchasedCourseModuleListBundle bundle);
}
