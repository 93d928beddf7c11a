/*
 * Abstract binding base for a submit dialog that exposes the cancel and proceed MaterialButtons as
 * public final fields; the constructor accepts the info TextView but does not store it.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TestSubmitDialogBinding extends ViewDataBinding {
    // views
    public final MaterialButton cancelMb;
    public final MaterialButton proceedMb;

    protected TestSubmitDialogBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton cancelMb
        , MaterialButton proceedMb
        , TextView testSubmitInfoTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelMb = cancelMb;
        this.proceedMb = proceedMb;
    }
}
