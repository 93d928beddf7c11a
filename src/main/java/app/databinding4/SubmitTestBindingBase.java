/*
 * Holds the four included child bindings and the RecyclerView of a submit layout as final public
 * fields, so callers reach the children's views through those bindings. A subclass passes every
 * reference in once, after ViewDataBinding has been built with the root and its count of observed
 * local fields.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.databinding4.ProgressLayoutBinding;

public abstract class SubmitTestBindingBase extends ViewDataBinding {

    public final EmptyStateBaseBinding errorState;

    public final ButtonContainerBaseBinding noNetworkState;

    public final ProgressLayoutBinding progressBar;

    /**
     * This is the only plain view here; the other four fields are bindings of included layouts.
     */
    public final RecyclerView submitDialogRv;

    public final ConfirmationDialogBaseBinding submitButtonLayout;

    protected SubmitTestBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    EmptyStateBaseBinding errorState, ButtonContainerBaseBinding noNetworkState, ProgressLayoutBinding progressBar,
                                    RecyclerView submitDialogRv, ConfirmationDialogBaseBinding submitButtonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorState = errorState;
        this.noNetworkState = noNetworkState;
        this.progressBar = progressBar;
        this.submitDialogRv = submitDialogRv;
        this.submitButtonLayout = submitButtonLayout;
    }

}
