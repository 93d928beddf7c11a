/*
 * Abstract binding base for a course card that receives 21 views from a subclass constructor and
 * keeps 14 of them as public final fields. The rootLayout, courseLogoCv, featuresTv,
 * horizontalDiv, include15, linearAllClass and view2 arguments are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CourseCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView courseLogoIv;

    @NonNull
    public final TextView courseTitleTv;

    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final ImageView enrollIcon;

    @NonNull
    public final TextView featuresTv;

    @NonNull
    public final LinearLayout linearAllClass;

    @NonNull
    public final TextView languageInfoTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarEnroll;

    @NonNull
    public final MaterialCardView courseCard;

    @NonNull
    public final TextView teacherNameTv;

    @NonNull
    public final TextView enrollTextTv;

    @NonNull
    public final TextView videoCtaTv;

    @NonNull
    public final TextView sectionIdTv;

    /**
     * Fields are filled by the assignments below, not by argument name: featuresTv takes the
     * languageInfoTv argument, languageInfoTv takes percentTv and horizontalDivider takes dot1.
     * Likewise linearAllClass takes linearReminder, progressBar takes progressBarForEnrollCourse,
     * progressBarEnroll takes progressPb, courseCard takes root and sectionIdTv takes view3. Trace
     * a field to its layout view through these lines before renaming either side.
     */
    protected CourseCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, MaterialCardView courseLogoCv, ImageView courseLogoIv, TextView courseTitleTv, View dot1, TextView featuresTv, View horizontalDiv, View include15, ImageView enrollIcon, TextView languageInfoTv, LinearLayout linearAllClass, LinearLayout linearReminder, TextView percentTv, ProgressBar progressBarForEnrollCourse, ProgressBar progressPb, MaterialCardView root, TextView teacherNameTv, TextView tvEnrollTxt, TextView videoCtaTv, View view2, TextView view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseLogoIv = courseLogoIv;
        this.courseTitleTv = courseTitleTv;
        this.horizontalDivider = dot1;
        this.enrollIcon = enrollIcon;
        this.featuresTv = languageInfoTv;
        this.linearAllClass = linearReminder;
        this.languageInfoTv = percentTv;
        this.progressBar = progressBarForEnrollCourse;
        this.progressBarEnroll = progressPb;
        this.courseCard = root;
        this.teacherNameTv = teacherNameTv;
        this.enrollTextTv = tvEnrollTxt;
        this.videoCtaTv = videoCtaTv;
        this.sectionIdTv = view3;
    }

}
