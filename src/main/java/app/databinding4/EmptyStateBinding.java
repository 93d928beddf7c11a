/*
 * Abstract binding base for an empty-state layout whose constructor takes thirteen views, keeps no
 * field for any of them and forwards only the component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    /**
     * Callers must still supply all thirteen views in this exact order; several neighbours share a
     * type, so a swapped pair would still compile.
     */
    protected EmptyStateBinding(Object bindingComponent, View root, int localFieldCount
        ,ImageView iconView
        ,TextView titleText
        ,ConstraintLayout rootLayout
        ,TextView subtitleText
        ,LinearLayout bodyLayout
        ,TextView bodyText
        ,ConstraintLayout actionLayout
        ,TextView actionText
        ,TextView footerText
        ,TextView hintText
        ,LinearLayout footerLayout
        ,TextView detailText
        ,TextView captionText
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
