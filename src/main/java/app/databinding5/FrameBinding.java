package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base class; the frame argument is taken but not stored, and only contentView is kept.
 */
public abstract class FrameBinding extends ViewDataBinding {

    public final ToolbarBinding2 contentView;

    protected FrameBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        FrameLayout frame,
        ToolbarBinding2 contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only the nested binding is kept.
        this.contentView = contentView;
    }

    /** The included toolbar, under the name the screens that use this layout give it. */
    public ToolbarBinding2 getToolbarActionbar() {
        return contentView;
    }
}
