/*
 * Abstract base that exposes four views as public final fields: the network states view, the
 * Shimmer placeholder, the lessons list and the navigation button. The subclass constructor
 * supplies them once, after passing the component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class LessonsBaseBinding extends ViewDataBinding {
    public final RecyclerView lessonsList;
    public final View networkStates;
    public final ShimmerFrameLayout shimmer;
    public final MaterialButton topicsNavigationButton;

    protected LessonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View networkStates, ShimmerFrameLayout shimmer, RecyclerView lessonsList, MaterialButton topicsNavigationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkStates = networkStates;
        this.shimmer = shimmer;
        this.lessonsList = lessonsList;
        this.topicsNavigationButton = topicsNavigationButton;
    }
}
