package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TitleItemBinding.
 */
public abstract class TitleItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view1;

    @NonNull
    public final android.widget.TextView titleTv;

    protected TitleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout view1,
            android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.titleTv = titleTv;
    }
}
