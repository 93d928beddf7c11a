/*
 * Abstract binding base exposing two RecyclerViews, each with a TextView label, as public final
 * fields. The constructor takes them in list, label, list, label order after handing the
 * component, root and field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoListBaseBinding extends ViewDataBinding {
    public final RecyclerView firstList;
    public final TextView firstLabel;
    public final RecyclerView secondList;
    public final TextView secondLabel;
    protected TwoListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView firstList
        , TextView firstLabel
        , RecyclerView secondList
        , TextView secondLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstList = firstList;
        this.firstLabel = firstLabel;
        this.secondList = secondList;
        this.secondLabel = secondLabel;
    }

}
