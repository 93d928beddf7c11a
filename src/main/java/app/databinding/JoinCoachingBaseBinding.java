/*
 * Abstract binding base holding one public Button, joinCoachingBtn, which is assigned once in the
 * constructor after the three leading arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class JoinCoachingBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button joinCoachingBtn;

    protected JoinCoachingBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            Button joinCoachingBtn) {
        super(bindingComponent, root, localFieldCount);
        this.joinCoachingBtn = joinCoachingBtn;
    }

}
