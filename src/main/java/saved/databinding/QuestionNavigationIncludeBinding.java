/*
 * Wraps the root view of question_navigation_include and keeps direct references to three of its
 * children, each looked up once by id in bind.
 */
package saved.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the included layout question_navigation_include: the saved question pager's previous
 * and next buttons and its bookmark switch.
 */
public final class QuestionNavigationIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View previousButton;
    @NonNull
    public final View nextButton;
    @NonNull
    public final CompoundButton resetSwitch;

    private QuestionNavigationIncludeBinding(@NonNull View rootView, @NonNull View previousButton,
            @NonNull View nextButton, @NonNull CompoundButton resetSwitch) {
        this.rootView = rootView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.resetSwitch = resetSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionNavigationIncludeBinding bind(@NonNull View rootView) {
        // Each findViewById searches the subtree under rootView and returns the first match;
        // reset_switch is cast to CompoundButton on assignment, so a view of another type there
        // throws ClassCastException.
        return new QuestionNavigationIncludeBinding(rootView,
                rootView.findViewById(R.id.previous_button),
                rootView.findViewById(R.id.next_button),
                rootView.findViewById(R.id.reset_switch));
    }
}
