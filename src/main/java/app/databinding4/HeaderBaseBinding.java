/*
 * Abstract binding base that forwards the binding component, root and observed-field count to
 * ViewDataBinding and exposes header views as public final fields for subclasses and callers.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {
    public final ImageView headerIcon;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final ImageView headerBadge;
    public final TextView headerValue;
    /**
     * Assigns the header views after the super call; the fields are final, so this is the only
     * place they can be set.
     */
    protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerIcon
        , TextView headerTitle
        , TextView headerSubtitle
        , ImageView headerBadge
        , TextView headerValue
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerBadge = headerBadge;
        this.headerValue = headerValue;
    }

}
