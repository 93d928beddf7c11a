/*
 * Abstract data-binding base for a live class row in the unpurchased module list. It exposes the
 * root and item layouts, the divider, the demo, module and live tags, and the class title, date
 * and rescheduled date texts. It declares abstract setters for an unpurchased-module listener and
 * a module bundle, and adds a separate row listener of another type with its own getter and
 * setter. The role-named getters return the same views, and getBundle and setBundle pair the
 * module field with the abstract setModule.
 */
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

    /**
     * Overloaded with the setListener below. Java picks one by the argument's static type, so a
     * bare null argument does not compile without a cast.
     */
    public abstract void setListener(UnpurchasedModuleClickListener listener);

    public abstract void setModule(UnpurchasedCourseModuleListBundle module);

    // The live class row holder reads the views and variables by their layout names.

    /** The module list's row listener, which the row's download action reports to. */
    protected app.course.module.ModuleClickListener rowListener;

    /**
     * Returns rowListener, not the listener field that the abstract overload sets.
     */
    public app.course.module.ModuleClickListener getListener() {
        return rowListener;
    }

    /**
     * Stores only rowListener; it does not mark anything dirty or schedule a rebind.
     */
    public void setListener(app.course.module.ModuleClickListener listener) {
        this.rowListener = listener;
    }

    public TextView getTitleText() {
        return doubtClassTitleTv;
    }

    public TextView getDateText() {
        return doubtClassDateTv;
    }

    public TextView getDemoBadge() {
        return demoTagTv;
    }

    /** The module's tag, shown when the class is not live. */
    public TextView getStatusTag() {
        return moduleTagTv;
    }

    /** The live or starting-soon label. */
    public TextView getLiveStatusText() {
        return liveTagTv;
    }

    public TextView getRescheduledText() {
        return doubtClassRescheduleDateTv;
    }

    public LinearLayout getDownloadStateView() {
        return itemLayout;
    }

    /** The divider, which the next activity page shows dimmed over the row. */
    public View getNextActivityView() {
        return bottomDivider;
    }

    /**
     * Returns the protected module field, which holds a value only where a subclass's setModule
     * writes it.
     */
    public UnpurchasedCourseModuleListBundle getBundle() {
        return module;
    }

    /**
     * Goes through setModule, so whatever the subclass's setModule does also happens on this path.
     */
    public void setBundle(UnpurchasedCourseModuleListBundle bundle) {
        setModule(bundle);
    }
}
