/*
 * Abstract binding for a masterclass layout with a root ConstraintLayout and an action button,
 * carrying one StyleableViewModel variable. Subclasses store the model through the abstract
 * setViewModel. setModel forwards to it, and getModel returns the protected viewModel field, which
 * holds the model only if the subclass setter assigns it.
 */
package app.course.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

public abstract class MasterclassStyleableBinding extends ViewDataBinding {

    protected StyleableViewModel viewModel;

    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;

    protected MasterclassStyleableBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(StyleableViewModel viewModel);

    /** The layout's variable under the name the view holders bind it by. */
    public void setModel(StyleableViewModel model) {
        setViewModel(model);
    }

    public StyleableViewModel getModel() {
        return viewModel;
    }
}
