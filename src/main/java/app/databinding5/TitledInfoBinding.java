/*
 * Abstract binding with three TextViews and a protected course view-model field. The constructor
 * fills only the views; mModel stays null here, with no setter declared, so assigning it falls to
 * a subclass.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import course.overview.CourseSelfPacedViewModel;

public abstract class TitledInfoBinding extends ViewDataBinding {

    public final TextView centralAlign;
    public final TextView showMoreLinearLayout;
    public final TextView showMoreLinearLayout2;
    protected CourseSelfPacedViewModel mModel;

    protected TitledInfoBinding(Object bindingComponent, View root, int localFieldCount
            , TextView centralAlign
            , TextView showMoreLinearLayout
            , TextView showMoreLinearLayout2) {
        super(bindingComponent, root, localFieldCount);
        this.centralAlign = centralAlign;
        this.showMoreLinearLayout = showMoreLinearLayout;
        this.showMoreLinearLayout2 = showMoreLinearLayout2;
    }

}
