/*
 * Provides the abstract ViewDataBinding base for a result detail layout. Its constructor accepts
 * ten TextViews and one ImageView and forwards the component, root view and local field count to
 * ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ResultDetailBindingBase extends ViewDataBinding {

    protected ResultDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView tvMainQuestionActualPositive, TextView questionWiseSummaryBtn, TextView tvMainQuestionActualPositionHeading,
                                      TextView tvMainQuestionActualNegativeHeading, TextView viewSyllabusBtn,
                                      TextView revisionNotesBtn, TextView picChartBtnTv, TextView hashtagQuestionsBtn,
                                      TextView tvMainQuestionCardHeader,
                                      ImageView tvMainQuestionCardHeaderIcon, TextView tvMainQuestionActualNegative) {
        // ViewDataBinding must be constructed first; it records the root view that getRoot later
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
    }

}
