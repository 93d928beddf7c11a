/*
 * Abstract data-binding base for an unpurchased module row. It exposes the root and item layouts,
 * the divider, the demo and module tags, the class title, date and rescheduled date texts and a
 * reminder icon, and it holds the click listener and module bundle for a subclass.
 * UnpurchasedModuleBindingImpl2 reads both variables when its item layout is clicked.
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

public abstract class AbstractUnpurchasedModuleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final View bottomDivider;

    public final TextView demoTagTv;

    public final TextView doubtClassDateTv;

    public final TextView doubtClassRescheduleDateTv;

    public final TextView doubtClassTitleTv;

    public final LinearLayout itemLayout;

    public final ConstraintLayout itemCl;

    public final TextView moduleTagTv;

    public final ImageView reminderIv;

    /**
     * Read at click time by the subclass callback, which skips the call while this is null.
     */
    protected UnpurchasedModuleClickListener mListener;

    /**
     * Set through setModule and passed to the listener unchanged on each click, null included.
     */
    protected UnpurchasedCourseModuleListBundle mModule;

    /**
     * Several views share a type here (TextView, ConstraintLayout, ImageView), so reordering
     * parameters without updating the subclass's super call still compiles but binds the wrong
     * views.
     */
    protected AbstractUnpurchasedModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Barrier barrier1, View bottomDivider, TextView demoTagTv,
            TextView doubtClassDateTv, TextView doubtClassRescheduleDateTv, TextView doubtClassTitleTv,
            LinearLayout itemLayout, ImageView imageView7, ConstraintLayout itemCl, TextView liveTagTv,
            TextView moduleTagTv, ImageView reminderIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomDivider = bottomDivider;
        this.demoTagTv = demoTagTv;
        this.doubtClassDateTv = doubtClassDateTv;
        this.doubtClassRescheduleDateTv = doubtClassRescheduleDateTv;
        this.doubtClassTitleTv = doubtClassTitleTv;
        this.itemLayout = itemLayout;
        this.itemCl = itemCl;
        this.moduleTagTv = moduleTagTv;
        this.reminderIv = reminderIv;
    }

    public abstract void setModule(UnpurchasedCourseModuleListBundle module);
}
