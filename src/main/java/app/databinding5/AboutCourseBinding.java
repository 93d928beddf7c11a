/*
 * Abstract binding type for fragment_about_the_course that keeps two views passed in by a subclass
 * constructor: a plain View and the aboutTheCourseRv RecyclerView. Its one static factory inflates
 * the layout with DataBindingUtil's default component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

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
        // ViewDataBinding is set up first; the two views are then stored in final fields and never
        // reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutTheCourseContinueWhereYouLeftModule = aboutTheCourseContinueWhereYouLeftModule;
        this.aboutTheCourseRv = aboutTheCourseRv;
    }

    @NonNull
    public static AboutCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the only factory in the class; it offers no bind overload and no way to pass a
        // component.
        return ViewDataBinding.<AboutCourseBinding>inflateInternal(inflater, R.layout.fragment_about_the_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
