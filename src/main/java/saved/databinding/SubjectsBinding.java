/*
 * Exposes an empty state view, a subjects RecyclerView and the included undo snackbar binding, all
 * set once by the constructor in parameter order.
 */
package saved.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubjectsBinding extends ViewDataBinding {

    public final CustomSnackbarUndoBinding customSnackbar;
    public final View emptyStateView;
    public final RecyclerView subjectsList;

    /**
     * The implementation passes the empty state first, then the list, then the snackbar binding.
     */
    protected SubjectsBinding(Object obj, View view, int i, View view2, RecyclerView recyclerView, CustomSnackbarUndoBinding customSnackbarUndoBinding) {
        super(obj, view, i);
        this.emptyStateView = view2;
        this.subjectsList = recyclerView;
        this.customSnackbar = customSnackbarUndoBinding;
    }
}
