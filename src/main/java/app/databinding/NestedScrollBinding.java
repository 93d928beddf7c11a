/*
 * Abstract holder keeping a RecyclerView, a LinearLayout and a ConstraintLayout as public final
 * fields, each set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class NestedScrollBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    /**
     * The NestedScrollableHost and the TextView named tests are accepted but kept in no field, so
     * callers cannot reach them through this binding.
     */
    protected NestedScrollBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LinearLayout linearLayout, NestedScrollableHost recyclerLayout, ConstraintLayout rootLayout, TextView tests) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
    }
}
