/*
 * Holds a final reference to a question RecyclerView for subclasses that resolve it from the
 * layout and pass it in, along with a TextView, at construction.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionListBindingBase extends ViewDataBinding {

    public final RecyclerView quesRv;

    protected QuestionListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView quesNoTv, RecyclerView quesRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quesRv = quesRv;
    }

}
