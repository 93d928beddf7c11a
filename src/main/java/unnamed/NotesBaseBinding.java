/*
 * Abstract base that exposes the network states view, the Shimmer placeholder, the notes list and
 * the navigation button as public final fields. Each is assigned once in the constructor, after
 * the component, root and local field count go to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class NotesBaseBinding extends ViewDataBinding {
    public final RecyclerView notesList;
    public final View networkStates;
    public final ShimmerFrameLayout shimmer;
    public final MaterialButton topicsNavigationButton;

    protected NotesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View networkStates, ShimmerFrameLayout shimmer, RecyclerView notesList, MaterialButton topicsNavigationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkStates = networkStates;
        this.shimmer = shimmer;
        this.notesList = notesList;
        this.topicsNavigationButton = topicsNavigationButton;
    }
}
