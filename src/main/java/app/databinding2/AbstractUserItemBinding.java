/*
 * Base binding for a user list item that exposes its inner container layout and user name text as
 * public final fields, filled once through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractUserItemBinding extends ViewDataBinding {
    public final ConstraintLayout itemContainerLayout;

    public final TextView usernameText;

    /**
     * The subclass passes the container found by id, not its card root, as itemContainerLayout.
     */
    protected AbstractUserItemBinding(Object bindingComponent, View root, int localFieldCount
                                      , ConstraintLayout itemContainerLayout
                                      , ImageView userimageIv
                                      , TextView usernameText) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainerLayout = itemContainerLayout;
        this.usernameText = usernameText;
    }
}
