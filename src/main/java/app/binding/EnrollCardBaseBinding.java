/*
 * Abstract base for an enroll-card layout. It keeps seven of the eleven views passed to it,
 * including the root constraint layout, which it exposes publicly as rootLayout. Subclasses build
 * the view array and pass the views in the order of the constructor's parameters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class EnrollCardBaseBinding extends ViewDataBinding {

    public final ImageView courseLogoIv;
    public final TextView courseTitleTv;
    public final Button enrollNowButton;
    public final TextView enrollNowTv;
    public final TextView quizzesCountTv;
    public final ConstraintLayout rootLayout;
    public final TextView startsInTv;

    /**
     * The logo card, the include view, the syllabus text and the select image are accepted but not
     * kept in any field.
     */
    protected EnrollCardBaseBinding(Object obj, View view, int n, MaterialCardView courseLogoCv,
                                            ImageView courseLogoIv, TextView courseTitleTv, Button enrollNowButton,
                                            TextView enrollNowTv, View include16, TextView quizzesCountTv,
                                            ConstraintLayout constraintLayout, TextView startsInTv,
                                            TextView syllabusCoTv, ImageView tbSelectIv) {
        super(obj, view, n
        );
        this.courseLogoIv = courseLogoIv;
        this.courseTitleTv = courseTitleTv;
        this.enrollNowButton = enrollNowButton;
        this.enrollNowTv = enrollNowTv;
        this.quizzesCountTv = quizzesCountTv;
        // The parameter named constraintLayout is exposed as rootLayout. EnrollCardBinding passes
        // its slot 0 here.
        this.rootLayout = constraintLayout;
        this.startsInTv = startsInTv;
    }
}
