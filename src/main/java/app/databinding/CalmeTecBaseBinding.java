/*
 * Abstract base for the CalmeTec binding; it adds no views or state and passes its three
 * constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CalmeTecBaseBinding extends ViewDataBinding {

    protected CalmeTecBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
