/*
 * Abstract binding for a card that shows an image, a row of student pictures, a title with an
 * icon, a subtitle and an add-to-exam label. The constructor stores seven of its ten views, and
 * classCl, classHeader and classFooter get no field. classTitleTv becomes title while classTitle
 * becomes subtitle, so the two similarly named views must not be swapped when editing.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class StudentsCardBinding extends ViewDataBinding {

    protected StudentsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout classCl, ImageView classIv, StudentsImgsCircleView classLabel,
            TextView classHeader, TextView classTitle, ImageView classTitleIcon, TextView classTitleTv,
            TextView classFooter, MaterialCardView card, TextView addToExamTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToExamTv = addToExamTv;
        this.image = classIv;
        this.studentImages = classLabel;
        this.title = classTitleTv;
        this.icon = classTitleIcon;
        this.subtitle = classTitle;
        this.card = card;
    }

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView icon;

    /**
     * A StudentsImgsCircleView, received through the classLabel parameter.
     */
    @NonNull
    public final StudentsImgsCircleView studentImages;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /** The add-to-my-exams / exam-added label beside the icon. */
    @NonNull
    public final TextView addToExamTv;

}
