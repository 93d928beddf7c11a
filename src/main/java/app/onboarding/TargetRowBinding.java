/*
 * Abstract ViewDataBinding type whose constructor takes a plain View, a CheckBox, a
 * ConstraintLayout, an ImageView and a TextView. Only the ConstraintLayout is kept, as the public
 * rootLayout field.
 */
package app.onboarding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TargetRowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    protected TargetRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View horizontalDivider
        , CheckBox targetsCb
        , ConstraintLayout rootLayout
        , ImageView targetImageView
        , TextView targetNameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
