/*
 * Abstract binding base for a goals bottom sheet that exposes announcementTv as its public field.
 * The constructor takes four views by position and forwards its first three arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GoalsBottomSheetBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView announcementTv;

    protected GoalsBottomSheetBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            TextView announcementTv, @NonNull
            androidx.constraintlayout.widget.ConstraintLayout goalsBottomSheet,
        @NonNull View headerBar, @NonNull TextView promptTv) {
        super(bindingComponent, root, localFieldCount);
        this.announcementTv = announcementTv;
    }

}
