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
 * Base of the bindings that share these views: FreeDemoCardBinding.
 */
public abstract class ViewModelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout cardTestTagsContainerContainer;

    @NonNull
    public final android.widget.TextView view2;

    @NonNull
    public final android.widget.ImageView view3;

    @NonNull
    public final android.widget.TextView view4;

    @NonNull
    public final android.widget.TextView view5;

    @NonNull
    public final android.widget.TextView view6;

    @NonNull
    public final android.widget.ImageView view7;

    @NonNull
    public final android.widget.TextView view8;

    @NonNull
    public final android.widget.RelativeLayout timeLayout;

    @Nullable
    protected app.popularcourses.PopularCourseViewModel mViewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout cardTestTagsContainerContainer,
            android.widget.TextView view2,
            android.widget.ImageView view3,
            android.widget.TextView view4,
            android.widget.TextView view5,
            android.widget.TextView view6,
            android.widget.ImageView view7,
            android.widget.TextView view8,
            android.widget.RelativeLayout timeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTestTagsContainerContainer = cardTestTagsContainerContainer;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.timeLayout = timeLayout;
    }

    public abstract void setViewModel(@Nullable app.popularcourses.PopularCourseViewModel viewModel);

    @Nullable
    public app.popularcourses.PopularCourseViewModel getViewModel() {
        return mViewModel;
    }
}
