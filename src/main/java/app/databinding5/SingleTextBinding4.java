package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: MonthViewBinding. The month label is the single
 * text of SingleTextBinding, which MonthYearViewHolder binds.
 */
public abstract class SingleTextBinding4 extends SingleTextBinding {
    @NonNull
    public final android.widget.TextView tvMonth;

    @NonNull
    public final android.view.View view2;

    protected SingleTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvMonth,
            android.view.View view2) {
        super(_bindingComponent, _root, _localFieldCount, tvMonth);
        this.tvMonth = tvMonth;
        this.view2 = view2;
    }
}
