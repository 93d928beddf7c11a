/*
 * Holds the two views that toolbar bindings share, a ConstraintLayout root and a PeltedorView.
 * Subclasses pass them in once through the constructor, and callers read them as public final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: PeltedorBinding2.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    /**
     * Assigned only by the constructor and marked non-null, so a subclass must pass a view its
     * mapping actually found.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final com.fentavio.peltedor.PeltedorView peltedorView;

    /**
     * Hands the component, root and count of observed local fields to ViewDataBinding first, then
     * stores the two views.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            com.fentavio.peltedor.PeltedorView peltedorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.peltedorView = peltedorView;
    }
}
