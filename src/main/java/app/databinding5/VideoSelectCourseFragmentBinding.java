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
 * Base of the bindings that share these views: ExpiredCourseSelectBindingImplCopy, ExpiredCourseSelectBindingImpl.
 */
public abstract class VideoSelectCourseFragmentBinding extends ViewDataBinding {
    /** The bottom bar that holds the button. */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    /** The server-error state (layout empty_state_error). */
    @NonNull
    public final app.binding3.EmptyStateBaseBinding errorState;

    /** The loading state (layout progress_bar). */
    @NonNull
    public final app.databinding4.ProgressLayoutBinding emptyView;

    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    /** The no-network state (layout empty_state_no_network). */
    @NonNull
    public final app.binding3.ButtonContainerBaseBinding noNetworkState;

    /** The bottom part shown for an expired course (layout include_expired_select_course_bottom_layout). */
    @NonNull
    public final app.binding3.ExpiredCourseBaseBinding expiredCourseLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    /**
     * The included bindings as the Impl classes name them; they execute, invalidate and report
     * them together with emptyView, so each name stands for one include.
     */
    @NonNull
    protected final ViewDataBinding header;

    @NonNull
    protected final ViewDataBinding tabs;

    @NonNull
    protected final ViewDataBinding footer;

    protected VideoSelectCourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
            app.binding3.EmptyStateBaseBinding errorState,
            app.binding3.ExpiredCourseBaseBinding expiredCourseLayout,
            com.google.android.material.button.MaterialButton button,
            app.binding3.ButtonContainerBaseBinding noNetworkState,
            app.databinding4.ProgressLayoutBinding emptyView,
            androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.errorState = errorState;
        this.emptyView = emptyView;
        this.button = button;
        this.noNetworkState = noNetworkState;
        this.expiredCourseLayout = expiredCourseLayout;
        this.list = list;
        this.header = noNetworkState;
        this.tabs = errorState;
        this.footer = expiredCourseLayout;
    }
}
