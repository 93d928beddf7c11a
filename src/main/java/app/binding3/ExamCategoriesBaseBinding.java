/*
 * Abstract binding that exposes one RecyclerView from its layout as examCategoriesRv, storing it
 * after ViewDataBinding receives the component, root and observed-field count.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExamCategoriesBaseBinding extends ViewDataBinding {

    public final RecyclerView examCategoriesRv;

    protected ExamCategoriesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView examCategoriesRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.examCategoriesRv = examCategoriesRv;
    }

    }
