/*
 * Abstract binding base that stores a TextView, backToTest, and a RecyclerView,
 * fragmentTestInstructionsRv, as public final fields; both are set in the constructor right after
 * ViewDataBinding has taken the component, root and field count.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TestInstructionsBinding extends ViewDataBinding {
    // views
    public final TextView backToTest;
    public final RecyclerView fragmentTestInstructionsRv;

    protected TestInstructionsBinding(Object bindingComponent, View root, int localFieldCount
        , TextView backToTest
        , RecyclerView fragmentTestInstructionsRv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backToTest = backToTest;
        this.fragmentTestInstructionsRv = fragmentTestInstructionsRv;
    }
}
