/*
 * Declares the views of the similar_question_item layout and the static entry points that create a
 * binding for it. Subclasses such as SimilarQuestionItemBindingImpl find the two text views and
 * pass them through the protected constructor. inflate and bind hand the layout id to the
 * data-binding runtime, which returns the concrete instance cast to this type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

/**
 * Binding of the layout similar_question_item: its views and variables.
 */
public abstract class SimilarQuestionItemBinding extends ViewDataBinding {
    /**
     * Title text view, set once in the constructor.
     */
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Question text view, also set only in the constructor.
     */
    @NonNull
    public final android.widget.TextView questionText;

    /**
     * Subclasses pass the views they mapped, in title-then-question order.
     */
    protected SimilarQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleText, android.widget.TextView questionText) {
        // The local field count tells the runtime how many observables it may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.questionText = questionText;
    }

    @NonNull
    public static SimilarQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the component registered as default with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimilarQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.similar_question_item into root, attaching only if attachToRoot is
        // true.
        return ViewDataBinding.<SimilarQuestionItemBinding>inflateInternal(inflater, R.layout.similar_question_item, root, attachToRoot, component);
    }

    @NonNull
    public static SimilarQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimilarQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the view stands alone until added by the
        // caller.
        return ViewDataBinding.<SimilarQuestionItemBinding>inflateInternal(inflater, R.layout.similar_question_item, null, false, component);
    }

    public static SimilarQuestionItemBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimilarQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime chooses the class for R.layout.similar_question_item, and the cast expects a
        // SimilarQuestionItemBinding.
        return (SimilarQuestionItemBinding)bind(component, view, R.layout.similar_question_item);
    }
}
