/*
 * Abstract data-binding base for a purchased module row: it exposes the row layout, divider, icon,
 * title, date, seen tick and type text, and holds the click listener and module bundle that a
 * subclass's setters fill in. The getters return the same views and variables under role names.
 * getModule and getClickListener return whatever was last stored, or null before any set.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

import listeners.ModuleClickListener;

public abstract class AbstractPurchasedModuleBinding extends ViewDataBinding {
    public final View bottomDivider;

    public final ConstraintLayout itemLayout;

    public final TextView notesDateTv;

    public final ImageView notesIv;

    public final TextView notesTitleTv;

    public final ImageView seenIv;

    public final TextView typeText;

    /**
     * Written by the subclass's setClickListener and read at click time by its click callback,
     * which does nothing while this is null.
     */
    protected ModuleClickListener mClickListener;

    /**
     * The bundle handed to the click listener on each click; it may still be null if setModule was
     * never called.
     */
    protected SelvoLiaModuleBundle mModule;

    protected AbstractPurchasedModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomDivider, ConstraintLayout itemLayout, TextView notesDateTv, ImageView notesIv,
            TextView notesTitleTv, ImageView seenIv, TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.itemLayout = itemLayout;
        this.notesDateTv = notesDateTv;
        this.notesIv = notesIv;
        this.notesTitleTv = notesTitleTv;
        this.seenIv = seenIv;
        this.typeText = typeText;
    }

    /**
     * PurchasedModuleBindingImpl2's version stores the listener in mClickListener, sets dirty bit
     * 2 and schedules a rebind.
     */
    public abstract void setClickListener(ModuleClickListener clickListener);

    public abstract void setModule(SelvoLiaModuleBundle module);

    // The notes row holder reads the views and variables by their layout names.

    public TextView getTitleView() {
        return notesTitleTv;
    }

    public TextView getDateView() {
        return notesDateTv;
    }

    public ImageView getTickIcon() {
        return seenIv;
    }

    public ImageView getIconView() {
        return notesIv;
    }

    /** The type line ("Study notes"). */
    public TextView getStatusView() {
        return typeText;
    }

    public ConstraintLayout getContentLayout() {
        return itemLayout;
    }

    /** The divider, which the next activity page shows dimmed over the row. */
    public View getOverlayView() {
        return bottomDivider;
    }

    public ModuleClickListener getClickListener() {
        return mClickListener;
    }

    public SelvoLiaModuleBundle getModule() {
        return mModule;
    }
}
