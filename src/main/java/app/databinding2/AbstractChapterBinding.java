/*
 * Base binding for a chapter row that exposes its check box, chapter title and doubt-count text
 * views as public final fields, set once in the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractChapterBinding extends ViewDataBinding {
    public final AppCompatCheckBox chapterCheckBox;

    public final TextView chapterDoubtCountText;

    public final TextView chapterText;

    /**
     * Both text arguments are TextViews, so a subclass must pass the count view before the title
     * view; reversing them compiles but swaps the two fields.
     */
    protected AbstractChapterBinding(Object bindingComponent, View root, int localFieldCount
                                     , AppCompatCheckBox chapterCheckBox
                                     , TextView chapterDoubtCountText
                                     , TextView chapterText) {
        super(bindingComponent, root, localFieldCount);
        this.chapterCheckBox = chapterCheckBox;
        this.chapterText = chapterText;
        this.chapterDoubtCountText = chapterDoubtCountText;
    }
}
