/*
 * Abstract binding base for a layout with one text view and two bindable variables: a practice
 * question and a section view model. The constructor stores only the text view and forwards the
 * rest to ViewDataBinding. Subclasses implement both setters, and until they run, both variables
 * stay null.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion;
import app.cytano.CytaNoAnalysisViewModel;

public abstract class AbstractPracticeQuestionBinding extends ViewDataBinding {

    public final TextView textView;
    @Bindable

    protected CytaNoQuestion practiceQuestion;
    @Bindable
    protected CytaNoAnalysisViewModel section;

    protected AbstractPracticeQuestionBinding(Object bindingComponent, View root, int localFieldCount,

                                        final TextView textView) {

        super(

                bindingComponent, root, localFieldCount

        );

        this.textView=

                textView;

    }

    /**
     * Null is allowed, and a subclass must accept it as a valid value rather than reject it.
     */
    public abstract void setPracticeQuestion(@Nullable CytaNoQuestion

    practiceQuestion

                                      );

    public abstract void setSection(@Nullable CytaNoAnalysisViewModel

    section

                                      );

}
