/*
 * Abstract base that exposes the container, icon, title, body and action views of an information
 * card as public final fields, set once by a subclass constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoContainer;
    @NonNull
    public final android.widget.ImageView infoIcon;
    @NonNull
    public final android.widget.TextView infoTitle;
    @NonNull
    public final android.widget.TextView infoBody;
    @NonNull
    public final android.widget.TextView infoAction;

    /**
     * Subclasses must pass the six views in this declared order, starting with the divider.
     * localFieldCount tells ViewDataBinding how many observable objects are watched.
     */
    protected InfoCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.view.View infoDivider
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout infoContainer
        , @NonNull android.widget.ImageView infoIcon
        , @NonNull android.widget.TextView infoTitle
        , @NonNull android.widget.TextView infoBody
        , @NonNull android.widget.TextView infoAction
        ) {
        super(bindingComponent, root, localFieldCount);
        this.infoContainer = infoContainer;
        this.infoIcon = infoIcon;
        this.infoTitle = infoTitle;
        this.infoBody = infoBody;
        this.infoAction = infoAction;
    }

}
