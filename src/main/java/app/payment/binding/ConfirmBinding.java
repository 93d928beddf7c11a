/*
 * Base binding for a confirmation layout that keeps its confirm button and message text as public
 * final fields, assigned once in the constructor.
 */
package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final TextView messageText;

    /**
     * Views are positional, so swapping textView2 and messageText, both TextViews, still compiles
     * but binds the wrong view.
     */
    protected ConfirmBinding(final Object o, final View view, final int n, final ConstraintLayout constraintLayout, final ImageView imageView, final View view2, final TextView textView, final Button confirmButton, final TextView textView2, final TextView
            messageText) {
        super(o, view, n);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }
}
