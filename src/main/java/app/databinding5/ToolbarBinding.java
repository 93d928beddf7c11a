/*
 * Abstract binding for an app bar: a Toolbar, a logo ImageView and an included layout whose own
 * SearchBaseBinding is exposed as toolbarActions. The constructor renames imageView to logo and
 * includeAppbarTopFunctions to toolbarActions.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar, ImageView imageView, SearchBaseBinding includeAppbarTopFunctions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.logo = imageView;
        this.toolbarActions = includeAppbarTopFunctions;
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final SearchBaseBinding toolbarActions;

}
