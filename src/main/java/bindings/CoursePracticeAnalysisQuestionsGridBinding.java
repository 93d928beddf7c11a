/*
 * Binds one numbered question circle in a practice analysis grid and wires its tap. The
 * constructor maps the layout's views, hands the text view to AbstractPracticeQuestionBinding and
 * installs a click listener. The two setters only store the question and the section on inherited
 * fields, which the listener reads when tapped. No data-binding expressions run here:
 * executeBindings, invalidateAll and setVariable do nothing, and no rebind is ever pending.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout course_practice_analysis_item_questions_grid: the question's number circle,
 * which opens that question in the practice when tapped.
 */
public class CoursePracticeAnalysisQuestionsGridBinding extends app.databinding5.AbstractPracticeQuestionBinding {
    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag: R.id.textView is placed in slot 1 of the
        // bindings array, after the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
    }

    public CoursePracticeAnalysisQuestionsGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 2 holds the root at index 0 and the text view at index 1, matching
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CoursePracticeAnalysisQuestionsGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just above, dropping the layout tag mapBindings used to find
        // it; setRootTag now tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // The fields are read at tap time, not when the listener is installed, so the setters may
        // run after inflation or change when the item is reused. A tap does nothing until both are
        // non-null; with both set, it passes the question to section.setPracticeQuestion.
        textView.setOnClickListener(v -> {
            if (section != null && practiceQuestion != null) section.setPracticeQuestion(practiceQuestion);
        });
    }

    @Override
    public void setPracticeQuestion(@Nullable com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion practiceQuestion) {
        // Only stores the value; no view changes and no rebind is requested.
        this.practiceQuestion = practiceQuestion;
    }

    @Override
    public void setSection(@Nullable app.cytano.CytaNoAnalysisViewModel section) {
        this.section = section;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no setter marks anything dirty.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id; values reach this binding only through the typed setters.
        return false;
    }

    @NonNull
    public static CoursePracticeAnalysisQuestionsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CoursePracticeAnalysisQuestionsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the grid item layout; with attachToRoot false, the parent only supplies layout
        // parameters.
        return ViewDataBinding.<CoursePracticeAnalysisQuestionsGridBinding>inflateInternal(inflater, R.layout.course_practice_analysis_item_questions_grid, root, attachToRoot, component);
    }

    @NonNull
    public static CoursePracticeAnalysisQuestionsGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CoursePracticeAnalysisQuestionsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is not attached and gets no parent layout
        // parameters.
        return ViewDataBinding.<CoursePracticeAnalysisQuestionsGridBinding>inflateInternal(inflater, R.layout.course_practice_analysis_item_questions_grid, null, false, component);
    }

    public static CoursePracticeAnalysisQuestionsGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoursePracticeAnalysisQuestionsGridBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class from the layout id, so the view must have been
        // inflated from the grid item layout for this cast to hold.
        return (CoursePracticeAnalysisQuestionsGridBinding)bind(component, view, R.layout.course_practice_analysis_item_questions_grid);
    }
}
