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
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout noNetworkState;

    @NonNull
    public final app.binding3.EmptyStateBaseBinding errorState;

    @NonNull
    public final app.binding3.ExpiredCourseBaseBinding emptyView;

    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    @NonNull
    public final app.binding3.ButtonContainerBaseBinding view5;

    @NonNull
    public final app.databinding4.ProgressLayoutBinding view6;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    /**
     * The three other included bindings as the Impl classes name them; they only execute,
     * invalidate and report them together with emptyView, so each name stands for one include.
     */
    @NonNull
    protected final ViewDataBinding header;

    @NonNull
    protected final ViewDataBinding tabs;

    @NonNull
    protected final ViewDataBinding footer;

    protected VideoSelectCourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout noNetworkState,
            app.binding3.EmptyStateBaseBinding errorState,
            app.binding3.ExpiredCourseBaseBinding emptyView,
            com.google.android.material.button.MaterialButton button,
            app.binding3.ButtonContainerBaseBinding view5,
            app.databinding4.ProgressLayoutBinding view6,
            androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNetworkState = noNetworkState;
        this.errorState = errorState;
        this.emptyView = emptyView;
        this.button = button;
        this.view5 = view5;
        this.view6 = view6;
        this.list = list;
        this.header = view5;
        this.tabs = errorState;
        this.footer = view6;
    }
}
