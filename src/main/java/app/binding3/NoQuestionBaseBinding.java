/*
 * Abstract binding with no view fields; its constructor forwards only the component, root and
 * observed-field count to ViewDataBinding and keeps neither view argument.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NoQuestionBaseBinding extends ViewDataBinding {


    protected NoQuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView noQuesExplanationTv
            , ImageView noQuesIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    }
