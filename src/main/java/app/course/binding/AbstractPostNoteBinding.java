/*
 * Abstract data-binding base for a post-note layout that exposes one TextView, postNoteTv, which
 * PostNoteBindingImpl fills with the view it maps at slot 1.
 */
package app.course.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPostNoteBinding extends ViewDataBinding {
    public final TextView postNoteTv;

    protected AbstractPostNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView postNoteTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postNoteTv = postNoteTv;
    }
}
