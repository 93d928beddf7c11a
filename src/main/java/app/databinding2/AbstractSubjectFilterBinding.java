/*
 * Base binding for a subject filter item that exposes its container layout and filter text view as
 * public final fields; the subclass passes its root view as containerLayout, so that field is the
 * whole item.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSubjectFilterBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;

    public final TextView subjectFilterText;

    protected AbstractSubjectFilterBinding(Object bindingComponent, View root, int localFieldCount
                                           , ConstraintLayout containerLayout
                                           , TextView subjectFilterText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.subjectFilterText = subjectFilterText;
    }
}
