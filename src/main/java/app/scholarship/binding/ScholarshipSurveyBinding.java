/*
 * Holds the survey screen's views: a button holder layout, the survey RecyclerView, and two nested
 * bindings for the success animation and subtitle includes. ScholarshipSurveyBindingImpl calls the
 * one constructor, which also publishes the holder and the animation include a second time under
 * other field names, so both names reach the same object.
 */
package app.scholarship.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScholarshipSurveyBinding extends ViewDataBinding {

 public final ConstraintLayout rootLayout ;

  public final SuccessfulAnimationItemBinding animationItem ;
  public final ScholarshipSuccessSubtitleBinding successSubtitleItem ;
  public final RecyclerView surveyList ;
  // The same views under the names the survey screen gives them: the submit button holder
  // (sc_btn_cl) and the success card include.
  public final ConstraintLayout scBtnCl ;
  public final SuccessfulAnimationItemBinding scSuccessAvInclude ;

  /**
   * rootLayout receives the view mapped to sc_btn_cl (slot 5 in the Impl), not the outer root; the
   * Impl keeps the outer root privately.
   */
  protected ScholarshipSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,View includeLoading,ConstraintLayout rootLayout,SuccessfulAnimationItemBinding animationItem ,  ScholarshipSuccessSubtitleBinding successSubtitleItem  ,TextView submitTv,RecyclerView surveyList ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout ;
    this.animationItem = animationItem ;
    this.successSubtitleItem =   successSubtitleItem ;
    this.surveyList = surveyList ;
    this.scBtnCl = rootLayout ;
    this.scSuccessAvInclude = animationItem ;

  }


}
