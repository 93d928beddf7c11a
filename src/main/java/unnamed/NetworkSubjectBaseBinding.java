/*
 * An abstract base that holds three views shared by subject bindings: a view for network states, a
 * shimmer placeholder and the subject list. A subclass finds the views and passes them to the
 * protected constructor, which stores them as final fields after the framework's own setup.
 */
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
 * Base of the bindings that share these views: NetworkSubjectBinding.
 */
public abstract class NetworkSubjectBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View includeNetworkStates;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout lessonShimmer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView subjectRv;

    protected NetworkSubjectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View includeNetworkStates,
            com.facebook.shimmer.ShimmerFrameLayout lessonShimmer,
            androidx.recyclerview.widget.RecyclerView subjectRv) {
        // The super call must come first. _localFieldCount tells the framework how many observed
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeNetworkStates = includeNetworkStates;
        this.lessonShimmer = lessonShimmer;
        this.subjectRv = subjectRv;
    }
}
