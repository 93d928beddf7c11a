/*
 * Base for a confirmation dialog binding that keeps the cancel button, proceed button and title
 * text as public final fields, after handing component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ConfirmationDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton proceedButton;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters run cancel, proceed, title, and ConfirmationDialogBinding fills them from slots
     * 3, 2 and 1.
     */
    protected ConfirmationDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton cancelButton, MaterialButton proceedButton,
        TextView titleText) {
        super(bindingComponent, root, localFieldCount);
this.cancelButton = cancelButton;
        this.proceedButton = proceedButton;
        this.titleText = titleText;
    }
}
