/*
 * Abstract binding base exposing four views of one layout as public final fields set once in the
 * constructor: a ComposeView, a RecyclerView, a ConstraintLayout and a footer TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComposeRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView footerTv;

    /**
     * Each argument is stored under the field of the same name after the superclass constructor
     * runs. The arguments are not checked for null despite the annotations.
     */
    protected ComposeRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, RecyclerView recyclerView, ConstraintLayout rootLayout, TextView footerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.footerTv = footerTv;
    }

}
