/*
 * Abstract binding base for the submit dialog. It exposes the RecyclerView and four nested
 * bindings, for the error, no-network, progress and submit button layouts, so each nested layout
 * is driven through its own binding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding3.EmptyStateBaseBinding;
import app.binding3.ButtonContainerBaseBinding;

public abstract class SubmitDialogBaseBinding extends ViewDataBinding {
    public final app.binding3.EmptyStateBaseBinding errorState;
    public final app.binding3.ButtonContainerBaseBinding noNetworkState;
    public final app.databinding4.ProgressLayoutBinding progressState;
    public final RecyclerView submitDialogRv;
    public final ConfirmationDialogBaseBinding submitButtonLayout;
    /**
     * Fields are assigned after the super call; the subclass supplies the nested bindings from its
     * included-layout slots.
     */
    protected SubmitDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.binding3.EmptyStateBaseBinding errorState
        , app.binding3.ButtonContainerBaseBinding noNetworkState
        , app.databinding4.ProgressLayoutBinding progressState
        , RecyclerView submitDialogRv
        , ConfirmationDialogBaseBinding submitButtonLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorState = errorState;
        this.noNetworkState = noNetworkState;
        this.progressState = progressState;
        this.submitDialogRv = submitDialogRv;
        this.submitButtonLayout = submitButtonLayout;
    }

}
