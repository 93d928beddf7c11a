/*
 * Abstract data binding base for a chapter layout. It holds the chapterFl frame as a public final
 * field, which a subclass constructor fills once after the view tree has been mapped.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ChapterBaseBinding extends ViewDataBinding {
    public final FrameLayout chapterFl;

    protected ChapterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout chapterFl
            , View toolbarActionbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterFl = chapterFl;
    }
}
