/*
 * Base binding for a survey answer row, with no fields of its own; SurveyOptionBindingImpl passes
 * the root and the option's radio button to its constructor.
 */
package app.scholarship.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class SurveyOptionBinding extends ViewDataBinding {


  protected SurveyOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,MaterialRadioButton surveyOptionTv ) {
        super(_bindingComponent, _root, _localFieldCount);

  }


}
