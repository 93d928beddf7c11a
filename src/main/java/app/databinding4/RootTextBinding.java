/*
 * Abstract binding base exposing a ConstraintLayout and a TextView as public final fields named
 * layout and textView, both assigned in the constructor once ViewDataBinding has stored the root
 * and field count.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootTextBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout layout;
    public final TextView textView;

    protected RootTextBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout layout
        , TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.textView = textView;
    }
}
