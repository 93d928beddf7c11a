/*
 * Abstract binding for a screen that hosts a fragment container under a toolbar. It exposes only
 * the nested toolbar binding, which is stored after the ViewDataBinding base is built.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {

    public final ToolbarBinding2 toolbarBinding;

    protected FragmentHostBinding(Object bindingComponent, View root, int localFieldCount
            , FragmentContainerView fragmentContainerView
            , ToolbarBinding2 toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
    }

}
