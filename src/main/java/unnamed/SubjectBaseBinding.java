package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the subject screen (subject_activity): the frame that holds the subject page.
 */
public abstract class SubjectBaseBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;

    protected SubjectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }
}
