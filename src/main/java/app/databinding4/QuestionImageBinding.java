/*
 * Abstract base that exposes one ImageView for a question image as a public final field, set
 * through the subclass constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView questionImage;

    /**
     * localFieldCount tells ViewDataBinding how many observable objects the subclass will watch.
     */
    protected QuestionImageBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView questionImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.questionImage = questionImage;
    }

}
