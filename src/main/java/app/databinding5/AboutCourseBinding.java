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
 * Base of the bindings that share these views: AboutCourseBindingImpl.
 */
public abstract class AboutCourseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View aboutTheCourseContinueWhereYouLeftModule;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView aboutTheCourseRv;

    protected AboutCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View aboutTheCourseContinueWhereYouLeftModule,
            androidx.recyclerview.widget.RecyclerView aboutTheCourseRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutTheCourseContinueWhereYouLeftModule = aboutTheCourseContinueWhereYouLeftModule;
        this.aboutTheCourseRv = aboutTheCourseRv;
    }
}
