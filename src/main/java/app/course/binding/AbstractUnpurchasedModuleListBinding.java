package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.course.module.UnpurchasedModuleClickListener;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

/**
 * Unpurchased list row binding. The barrier, image view and reminder view are taken by the
 * constructor but not stored.
 */
public abstract class AbstractUnpurchasedModuleListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final View bottomDivider;

    public final TextView demoTagTv;

    public final LinearLayout itemLayout;

    public final ConstraintLayout itemCl;

    public final TextView doubtClassDateTv;

    public final TextView doubtClassRescheduleDateTv;

    public final TextView doubtClassTitleTv;

    public final TextView moduleTagTv;

    public final TextView liveTagTv;

    protected UnpurchasedModuleClickListener listener;

    protected UnpurchasedCourseModuleListBundle module;

    /**
     * The order differs from the unpurchased row binding. Here liveTagTv comes before reminderIv
     * and moduleTagTv is last, so the two bindings' argument lists are not interchangeable.
     */
    protected AbstractUnpurchasedModuleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Barrier barrier1, View bottomDivider, TextView demoTagTv,
            LinearLayout itemLayout, ImageView imageView7, ConstraintLayout itemCl, TextView doubtClassDateTv,
            TextView doubtClassRescheduleDateTv, TextView doubtClassTitleTv, TextView liveTagTv,
            ImageView reminderIv, TextView moduleTagTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomDivider = bottomDivider;
        this.demoTagTv = demoTagTv;
        this.itemLayout = itemLayout;
        this.itemCl = itemCl;
        this.doubtClassDateTv = doubtClassDateTv;
        this.doubtClassRescheduleDateTv = doubtClassRescheduleDateTv;
        this.doubtClassTitleTv = doubtClassTitleTv;
        this.moduleTagTv = moduleTagTv;
        this.liveTagTv = liveTagTv;
    }

    public abstract void setListener(UnpurchasedModuleClickListener listener);

    public abstract void setModule(UnpurchasedCourseModuleListBundle module);
}
