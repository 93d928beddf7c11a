/*
 * Abstract binding base that takes a RecyclerView, a progress bar and an error text but exposes
 * only the RecyclerView, as listRv; the other two views are passed in without being stored.
 */
package app.databinding4;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {
    // views
    public final RecyclerView listRv;

    protected ProgressListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView listRv
        , ProgressBar listProgressbar
        , TextView errorText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.listRv = listRv;
    }
}
