/*
 * Base binding that exposes a single start-learning MaterialButton as a public final field,
 * assigned once in the constructor.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class StartLearningBinding extends ViewDataBinding {
    public final MaterialButton startLearningButton;

    /**
     * The int goes to ViewDataBinding as the count of observed local fields.
     */
    protected StartLearningBinding(final Object o, final View view, final int n, final MaterialButton startLearningButton) {
        super(o, view, n);
        this.startLearningButton = startLearningButton;
    }
}
