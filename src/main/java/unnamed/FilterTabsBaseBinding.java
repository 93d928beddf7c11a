/*
 * Gives final references to the filter tab texts, which are all, tests and quizzes labels, each
 * with a matching ...SelectedTv view. A subclass sets them once through the protected constructor,
 * and no data variables are declared.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FilterTabsBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView allSelectedTv;
    @NonNull
    public final android.widget.TextView allTv;
    @NonNull
    public final android.widget.TextView quizzesSelectedTv;
    @NonNull
    public final android.widget.TextView quizzesTv;
    @Nullable
    public final android.widget.TextView testsSelectedTv;
    @NonNull
    public final android.widget.TextView testsTv;

    /**
     * The base setup runs first, as Java requires, and each argument then goes to the field of the
     * same name.
     */
    protected FilterTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView allSelectedTv
        , android.widget.TextView allTv
        , android.widget.TextView quizzesSelectedTv
        , android.widget.TextView quizzesTv
        , android.widget.TextView testsSelectedTv
        , android.widget.TextView testsTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allSelectedTv = allSelectedTv;
        this.allTv = allTv;
        this.quizzesSelectedTv = quizzesSelectedTv;
        this.quizzesTv = quizzesTv;
        this.testsSelectedTv = testsSelectedTv;
        this.testsTv = testsTv;
    }
}
