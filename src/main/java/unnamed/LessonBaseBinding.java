/*
 * Abstract binding base for the lesson layout. It exposes the lessonFl frame as a public final
 * field, assigned once by a subclass constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LessonBaseBinding extends ViewDataBinding {
    public final FrameLayout lessonFl;

    protected LessonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout lessonFl
            , View toolbarActionbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lessonFl = lessonFl;
    }
}
