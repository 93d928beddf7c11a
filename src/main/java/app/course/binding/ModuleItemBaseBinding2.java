package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import listeners.ModuleClickListener;

/**
 * Base for module row bindings; subclasses hold the listener and data state, and the abstract
 * setters declare the variables.
 */
public abstract class ModuleItemBaseBinding2 extends ViewDataBinding {
    public final android.view.View bottomDivider;
    public final android.widget.LinearLayout downloadStateView;
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView liveTag;
    public final android.widget.TextView moduleTag;
    public final android.widget.ImageView statusIcon;
    /** The "rescheduled to" line under the date. */
    public final android.widget.TextView rescheduleDateText;
    protected ModuleClickListener mListener;
    protected Object mData;

    protected ModuleItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier1
        , android.view.View bottomDivider
        , android.widget.LinearLayout downloadStateView
        , android.widget.ImageView imageView7
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView dateText
        , android.widget.TextView timeText
        , android.widget.TextView liveTag
        , android.widget.TextView moduleTag
        , android.widget.TextView rescheduleText
        , android.widget.ImageView statusIcon
    ) {
        // barrier1, imageView7 and rescheduleText are accepted but not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.downloadStateView = downloadStateView;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.liveTag = liveTag;
        this.moduleTag = moduleTag;
        this.statusIcon = statusIcon;
        this.rescheduleDateText = rescheduleText;
    }

    public abstract void setListener(ModuleClickListener Listener);

    /**
     * Data is untyped, so any type check is left to the implementing class.
     */
    public abstract void setData(Object Data);

    public abstract void setModuleBundle(SelvoLiaModuleBundle Bundle);


    // The row holders read the views and variables by their layout names.

    public android.widget.ImageView getSeenIcon() {
        return statusIcon;
    }

    /** The live or starting-soon label. */
    public android.widget.TextView getStatusText() {
        return liveTag;
    }

    /** The module's tag, shown when the class is not live. */
    public android.widget.TextView getTagText() {
        return moduleTag;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getModuleLayout() {
        return itemLayout;
    }

    /** The reschedule line of the module list, under the title. */
    public android.widget.TextView getModuleListRescheduleText() {
        return subtitleText;
    }

    public ModuleClickListener getListener() {
        return mListener;
    }

    /** The bundle variable; the subclasses bind nothing from it, so none is kept. */
    public SelvoLiaModuleBundle getModuleBundle() {
        return null;
    }

    /** The live class row is the binding's data variable. */
    public Object getItemViewType() {
        return mData;
    }

    public void setItemViewType(Object itemViewType) {
        setData(itemViewType);
    }
}
