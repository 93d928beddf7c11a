/*
 * Adds typed inflate and bind entry points for course_practice_analysis_item_header on top of
 * TextAndImageBinding, whose constructor it calls unchanged. Both routes pass that layout id to
 * the library. Their casts fail if the library returns a binding of another class.
 */
package app.databinding5;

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
 * Binding of the layout course_practice_analysis_item_header: the header views of TextAndImageBinding, which the
 * practice analysis header holder takes.
 */
public class PracticeAnalysisBinding extends TextAndImageBinding {

    public PracticeAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes both arguments straight through; this class adds no state.
        super(bindingComponent, root);
    }

    @NonNull
    public static PracticeAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PracticeAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies layout params; with attachToRoot true the root is also added to it.
        return ViewDataBinding.<PracticeAnalysisBinding>inflateInternal(inflater, R.layout.course_practice_analysis_item_header, root, attachToRoot, component);
    }

    @NonNull
    public static PracticeAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PracticeAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // itself.
        return ViewDataBinding.<PracticeAnalysisBinding>inflateInternal(inflater, R.layout.course_practice_analysis_item_header, null, false, component);
    }

    public static PracticeAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PracticeAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the view's binding is not a PracticeAnalysisBinding.
        return (PracticeAnalysisBinding)bind(component, view, R.layout.course_practice_analysis_item_header);
    }
}
