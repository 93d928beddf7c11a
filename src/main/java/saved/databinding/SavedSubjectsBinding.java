/*
 * Exposes an empty state view, a subjects RecyclerView and the included undo snackbar binding of a
 * saved subjects layout, all set once by the constructor.
 */
package saved.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SavedSubjectsBinding extends ViewDataBinding {

    public final CustomSnackbarUndoBinding customSnackbar;
    public final View emptyStateView;
    public final RecyclerView subjectsList;

    /**
     * The implementation passes the empty state first, then the list, then the snackbar binding.
     */
    protected SavedSubjectsBinding(Object obj, View view, int i, View view2, RecyclerView recyclerView, CustomSnackbarUndoBinding customSnackbarUndoBinding) {
        super(obj, view, i);
        this.emptyStateView = view2;
        this.subjectsList = recyclerView;
        this.customSnackbar = customSnackbarUndoBinding;
    }
}
