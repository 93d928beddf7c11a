/*
 * Holds a FragmentContainerView for subclasses: the constructor passes component, root and the
 * observed-field count to ViewDataBinding and keeps the container in a final field.
 */
package app.payment.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FragmentContainerView fragmentContainer;

    //bind
    protected FragmentContainerBaseBinding(Object component, View root, int vid,
                                           FragmentContainerView fragmentContainer) {
        super(component, root, vid);
        this.fragmentContainer = fragmentContainer;
    }
}
