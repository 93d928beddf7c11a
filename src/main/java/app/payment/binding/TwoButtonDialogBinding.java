/*
 * Abstract binding for a two-button dialog that keeps the primary and secondary buttons and the
 * message text as public final fields. The constructor also receives the title, the icon and both
 * layouts but does not store them.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TwoButtonDialogBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final TextView messageTv;
    public final MaterialButton secondaryButton;

    protected TwoButtonDialogBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton primaryButton, ConstraintLayout contentLayout, ConstraintLayout rootLayout,
            TextView titleTv, TextView messageTv, MaterialButton secondaryButton, ImageView iconIv) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.messageTv = messageTv;
        this.secondaryButton = secondaryButton;
    }
}
