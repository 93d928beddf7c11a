/*
 * Abstract ViewDataBinding type for a tree holding a Button and a RecyclerView.
 * ExamCategoryBindingImpl supplies both views, and the constructor passes component, root and
 * local field count to ViewDataBinding.
 */
package app.onboarding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExamCategoryBinding extends ViewDataBinding {

    protected ExamCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button continueButton
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
