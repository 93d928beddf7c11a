package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: SeriesDashboardBinding.
 */
public abstract class BaseSeriesDashboardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryRv;

    @NonNull
    public final app.binding.SkillBookNowBinding view2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view3;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView programRv;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerUpcoming;

    protected BaseSeriesDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView categoryRv,
            app.binding.SkillBookNowBinding view2,
            androidx.constraintlayout.widget.ConstraintLayout view3,
            androidx.recyclerview.widget.RecyclerView programRv,
            com.facebook.shimmer.ShimmerFrameLayout shimmerUpcoming) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryRv = categoryRv;
        this.view2 = view2;
        this.view3 = view3;
        this.programRv = programRv;
        this.shimmerUpcoming = shimmerUpcoming;
    }
}
