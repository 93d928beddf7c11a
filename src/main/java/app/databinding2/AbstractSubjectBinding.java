/*
 * Base binding for a subject row that also carries chapter views: it exposes the subject check box
 * and title, the chapter title and doubt-count text views and the root layout as public final
 * fields. A subclass maps every view from the inflated layout and passes them to the protected
 * constructor in the declared order, and callers then read the fields directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSubjectBinding extends ViewDataBinding {
    public final TextView chapterDoubtCountText;

    public final TextView chapterText;

    public final AppCompatCheckBox subjectCheckBox;

    public final TextView subjectText;

    public final ConstraintLayout rootLayout;

    /**
     * Three TextViews and three ConstraintLayouts share types here, so a swapped argument compiles
     * but binds the wrong view; the subclass passes the mapped root view as rootLayout, the last
     * argument.
     */
    protected AbstractSubjectBinding(Object bindingComponent, View root, int localFieldCount
                                     , ImageView chapterCheckBox
                                     , ConstraintLayout chapterLayout
                                     , TextView chapterDoubtCountText
                                     , RecyclerView chapterRecyclerView
                                     , TextView chapterText
                                     , AppCompatCheckBox subjectCheckBox
                                     , ConstraintLayout subjectLayout
                                     , ImageView subjectDownArrow
                                     , TextView subjectText
                                     , ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.chapterDoubtCountText = chapterDoubtCountText;
        this.chapterText = chapterText;
        this.subjectCheckBox = subjectCheckBox;
        this.subjectText = subjectText;
        this.rootLayout = rootLayout;
    }
}
