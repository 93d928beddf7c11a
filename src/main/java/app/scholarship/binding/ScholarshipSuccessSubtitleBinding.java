/*
 * Exposes container, the root ConstraintLayout of the success subtitle layout, so an enclosing
 * binding such as ScholarshipSurveyBinding can reach it.
 */
package app.scholarship.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScholarshipSuccessSubtitleBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    protected ScholarshipSuccessSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout scDividerHolder, ConstraintLayout container, TextView successSubtitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
