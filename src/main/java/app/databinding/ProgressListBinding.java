/*
 * Holds eight views of one layout as public final fields. A subclass supplies them once through
 * the protected constructor, and callers then read them directly. The class adds no binding logic
 * beyond what ViewDataBinding provides.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: GoalsBottomSheetBinding.
 */
public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Typed as a LinearLayout. The field whose type is ProgressBar is view5, so progress calls
     * such as setProgress have to go through view5.
     */
    @NonNull
    public final android.widget.LinearLayout progressBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view4;

    @NonNull
    public final android.widget.ProgressBar view5;

    @NonNull
    public final android.widget.TextView view6;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

    @NonNull
    public final android.view.View view8;

    /**
     * Only subclasses call this, passing the views they located. The field count goes straight to
     * ViewDataBinding, which sizes its table of observed fields by it.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView iconView,
            android.widget.TextView titleView,
            android.widget.LinearLayout progressBar,
            androidx.constraintlayout.widget.ConstraintLayout view4,
            android.widget.ProgressBar view5,
            android.widget.TextView view6,
            androidx.recyclerview.widget.RecyclerView listView,
            android.view.View view8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.listView = listView;
        this.view8 = view8;
    }
}
