/*
 * Base for a purchased-module item binding. It exposes six row views as public final fields and
 * keeps a click listener and a module that subclasses set through the abstract setters. The
 * constructor calls ViewDataBinding with the component, root and count, then assigns the views.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

import listeners.ModuleClickListener;

public abstract class AbstractPurchasedModuleItemBinding extends ViewDataBinding {

    /**
     * ClickListener
     */
    public abstract void setListener(ModuleClickListener model);

    /**
     * SelvoLiaModuleBundle
     */
    public abstract void setModule(SelvoLiaModuleBundle bundle);

    /**
     * These are protected so an implementing subclass can read them when it handles a click;
     * nothing in this class reads them.
     */
    protected ModuleClickListener listener;
    protected SelvoLiaModuleBundle module;

    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final TextView dateView;
    public final TextView typeView;
    public final TextView titleView;
    public final ImageView iconView;

    protected AbstractPurchasedModuleItemBinding(Object bindingComponent, View root, int bindingLocalCount, View view, TextView date, ImageView seen, TextView practice, ConstraintLayout content, ImageView seenImage, TextView type) {
        super(bindingComponent, root, bindingLocalCount);
        this.dividerView = view;
        this.titleView = date;
        this.dateView = practice;
        this.contentLayout = content;
        this.iconView = seenImage;
        this.typeView = type;
    }
}
