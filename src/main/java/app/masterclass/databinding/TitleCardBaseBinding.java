/*
 * Exposes the title card layout's root ConstraintLayout and its subtitle and title text views as
 * public fields set in the constructor.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleCardBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;

    protected TitleCardBaseBinding(
            final Object bindingComponent, final View root, final int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , ImageView ivImg
            , android.widget.TextView subtitle
            , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        // root is the rootLayout argument, distinct from the View given to the superclass.
        this.root = rootLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

}
