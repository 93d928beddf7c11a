/*
 * Abstract base that keeps four views of an exam row in public final fields, set once by a
 * subclass through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExamItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View demoTag;
    @NonNull
    public final TextView indexText;
    @NonNull
    public final TextView nameText;

    protected ExamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
         View bottomDivider, ConstraintLayout rootLayout, View demoTag, ImageView examArrow,
         TextView indexTv, TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only four of the six view parameters are kept; bottomDivider and examArrow are passed in
        // but stored in no field.
        this.rootLayout = rootLayout;
        this.demoTag = demoTag;
        this.indexText = indexTv;
        this.nameText = nameTv;
    }
}
