/*
 * Abstract base binding that exposes the binding of an included toolbar as contentView. A subclass
 * sets it once through the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FramePlainBinding extends ViewDataBinding {

    public final ToolbarBinding2 contentView;

    protected FramePlainBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        FrameLayout frame,
        ToolbarBinding2 contentView
    ) {
        // The frame view argument is not kept as a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }
}
