/*
 * Abstract binding base that exposes coursesRv and filterRv as public final fields. The
 * constructor forwards its first three arguments to ViewDataBinding and takes the views in the
 * order coursesRv, filterRv, rvHost.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class CoursesListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView coursesRv;
    @NonNull
    public final RecyclerView filterRv;

    protected CoursesListBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            RecyclerView coursesRv, @NonNull RecyclerView filterRv,
        @NonNull
        NestedScrollableHost rvHost) {
        super(bindingComponent, root, localFieldCount);
        this.coursesRv = coursesRv;
        this.filterRv = filterRv;
    }

}
