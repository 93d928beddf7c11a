/*
 * Holds the single MaterialButton of a view-all layout, received as viewAllBtn and kept as
 * viewAllButton, for subclasses to use.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ViewAllButtonBaseBinding extends ViewDataBinding {

    public final MaterialButton viewAllButton;

    protected ViewAllButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,MaterialButton viewAllBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAllButton = viewAllBtn;
    }
}
