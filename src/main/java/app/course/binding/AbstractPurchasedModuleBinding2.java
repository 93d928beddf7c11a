/*
 * Base for a purchased-module row binding. It keeps the divider, title, date and content views as
 * public finals, and the click listener and module as protected fields that subclasses fill
 * through the two abstract setters. The constructor passes the component, root and count to
 * ViewDataBinding before it assigns the views.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

import listeners.ModuleClickListener;

public abstract class AbstractPurchasedModuleBinding2 extends ViewDataBinding {

    /**
     * ClickListener
     */
    public abstract void setListener(ModuleClickListener model);

    /**
     * SelvoLiaModuleBundle
     */
    public abstract void setModule(SelvoLiaModuleBundle bundle);

    /**
     * The click callback in PurchasedModuleBinding2 reads these two fields at click time, so a
     * module set just before a click is the one passed on.
     */
    protected ModuleClickListener listener;
    protected SelvoLiaModuleBundle module;

    public final View dividerView;
    public final TextView titleView;
    public final TextView dateView;
    public final ConstraintLayout contentLayout;

    protected AbstractPurchasedModuleBinding2(Object bindingComponent, View root, int bindingLocalCount, View divider, ImageView iconView, ConstraintLayout content, TextView title, TextView date, TextView typeView) {
        super(bindingComponent, root, bindingLocalCount);
        this.dividerView = divider;
        this.contentLayout = content;
        this.titleView = title;
        this.dateView = date;
    }
}
