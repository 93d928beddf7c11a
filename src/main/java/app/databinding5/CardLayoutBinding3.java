/*
 * Abstract base holding eight typed views of one layout: a CardView, a ConstraintLayout, an
 * ImageView and five TextViews. They are set in the protected constructor and, being final, are
 * never reassigned. ViewDataBinding gets the component, root and field count unchanged, and the
 * bind methods are left to a subclass.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TargetCardBinding2.
 */
public abstract class CardLayoutBinding3 extends ViewDataBinding {
    /**
     * Named constraintlayout in lower case, as distinct from the ConstraintLayout type it holds.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintlayout;

    @NonNull
    public final android.widget.TextView studentsPreparingTv;

    @NonNull
    public final android.widget.TextView targetCourseInfoTv;

    @NonNull
    public final android.widget.TextView targetEnrollInfoTv;

    @NonNull
    public final android.widget.ImageView targetIv;

    @NonNull
    public final android.widget.TextView targetNameTv;

    @NonNull
    public final android.widget.TextView targetTestInfoTv;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    /**
     * Five parameters are TextViews, so only their order ties each one to its field. A swapped
     * pair still compiles but points the fields at the wrong views.
     */
    protected CardLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout constraintlayout,
            android.widget.TextView studentsPreparingTv,
            android.widget.TextView targetCourseInfoTv,
            android.widget.TextView targetEnrollInfoTv,
            android.widget.ImageView targetIv,
            android.widget.TextView targetNameTv,
            android.widget.TextView targetTestInfoTv,
            androidx.cardview.widget.CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintlayout = constraintlayout;
        this.studentsPreparingTv = studentsPreparingTv;
        this.targetCourseInfoTv = targetCourseInfoTv;
        this.targetEnrollInfoTv = targetEnrollInfoTv;
        this.targetIv = targetIv;
        this.targetNameTv = targetNameTv;
        this.targetTestInfoTv = targetTestInfoTv;
        this.cardView = cardView;
    }
}
