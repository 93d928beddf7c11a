/*
 * Abstract data-binding base for a module list row: it exposes the row layout, divider, title,
 * date, seen tick and type text as public final fields, and declares abstract setters for a click
 * listener and a module bundle. The getters return the same views under role names for the row
 * holder that reads them.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

import listeners.ModuleClickListener;

public abstract class AbstractPurchasedModuleListBinding extends ViewDataBinding {
    public final View bottomDivider;

    public final ConstraintLayout itemLayout;

    public final TextView notesDateTv;

    public final TextView notesTitleTv;

    public final ImageView seenIv;

    public final TextView typeText;

    /**
     * Protected so that a subclass's setClickListener can store it. It stays null until one does,
     * and this class has no getter for it.
     */
    protected ModuleClickListener clickListener;

    /**
     * Same rule as clickListener: it is filled only by a subclass's setModule and is null before
     * that.
     */
    protected SelvoLiaModuleBundle module;

    protected AbstractPurchasedModuleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomDivider, ImageView notesIv, ConstraintLayout itemLayout, TextView notesDateTv,
            TextView notesTitleTv, ImageView seenIv, TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.itemLayout = itemLayout;
        this.notesDateTv = notesDateTv;
        this.notesTitleTv = notesTitleTv;
        this.seenIv = seenIv;
        this.typeText = typeText;
    }

    public abstract void setClickListener(ModuleClickListener clickListener);

    public abstract void setModule(SelvoLiaModuleBundle module);

    // The practice row holder reads the views by their layout names.

    public TextView getTitleView() {
        return notesTitleTv;
    }

    public TextView getDateView() {
        return notesDateTv;
    }

    /**
     * Returns the same seen tick ImageView as the public seenIv field.
     */
    public ImageView getTickView() {
        return seenIv;
    }

    /** The type line beside the tick. */
    public TextView getContentView() {
        return typeText;
    }

    public ConstraintLayout getContentLayout() {
        return itemLayout;
    }

    /** The divider, which the next activity page shows dimmed over the row. */
    public View getOverlayView() {
        return bottomDivider;
    }
}
