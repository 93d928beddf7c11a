/*
 * Holds the text views and the user layout of a scholarship card, so callers can fill in the user,
 * title, free and view-course labels; ScholarshipWinBindingImpl supplies the views.
 * ScholarshipTestBinding also nests one of these as its registerItem.
 */
package app.scholarship.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScholarshipWinBinding extends ViewDataBinding {

    public final TextView scholarshipUserTv ;
    public final TextView winScholarshipTv ;
    public final TextView scholarshipTitleTv ;
    public final TextView freeTv ;
    public final TextView viewCourseTv ;
    public final ConstraintLayout scholarshipUserLayout ;

    /**
     * Argument order follows the slots ScholarshipWinBindingImpl passes; scholarshipUserCl
     * receives the root, slot 0, and becomes scholarshipUserLayout.
     */
    protected ScholarshipWinBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout freeCl, TextView freeTv, ConstraintLayout scholarshipUserCl, TextView scholarshipTitleTv, ConstraintLayout scholarshipUserCl2, ImageView scholarshipUserIv, TextView scholarshipUserTv, TextView viewCourseTv, TextView winScholarshipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scholarshipUserTv=scholarshipUserTv;
        this.scholarshipUserLayout=scholarshipUserCl;
        this.winScholarshipTv=winScholarshipTv;
        this.scholarshipTitleTv=scholarshipTitleTv;
        this.freeTv=freeTv;
        this.viewCourseTv=viewCourseTv;
    }


}
