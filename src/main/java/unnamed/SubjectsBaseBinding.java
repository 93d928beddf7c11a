/*
 * Abstract base that exposes the network states view, the Shimmer placeholder and the subjects
 * list as public final fields. They are set once in the constructor, after the component, root and
 * local field count go to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class SubjectsBaseBinding extends ViewDataBinding {
    public final View networkStates;
    public final ShimmerFrameLayout shimmer;
    public final RecyclerView subjectsList;

    protected SubjectsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View networkStates, ShimmerFrameLayout shimmer, RecyclerView subjectsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkStates = networkStates;
        this.shimmer = shimmer;
        this.subjectsList = subjectsList;
    }
}
