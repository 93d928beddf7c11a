/*
 * Abstract ViewDataBinding type for a tree of seven named views plus its root.
 * ConsentDialogBindingImpl looks up the views and calls this constructor, which hands the
 * component, root view and local field count on to ViewDataBinding.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConsentDialogBinding extends ViewDataBinding {

    protected ConsentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView allowCta
        , ImageView closeButton
        , ConstraintLayout content
        , LinearLayout linearLayout2
        , ConstraintLayout mainContent
        , TextView textView12
        , TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
