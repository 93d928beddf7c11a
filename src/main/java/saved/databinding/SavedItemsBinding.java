/*
 * Exposes the views of a saved items screen: an empty state view, a progress bar container, the
 * included undo snackbar binding, a filter button, the saved items list and a searched term text.
 * SavedItemsBindingImpl supplies them through the constructor, whose parameter order differs from
 * the field order.
 */
package saved.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class SavedItemsBinding extends ViewDataBinding {

    public final CustomSnackbarUndoBinding customSnackbar;
    public final LinearLayout progressBarLayout;
    public final MaterialButton filterButton;
    public final View emptyStateView;
    public final RecyclerView savedItemsList;
    public final TextView searchedTermText;
    /**
     * view2 is the empty state view and comes first; the snackbar binding comes third.
     */
    protected SavedItemsBinding(Object obj, View view, int i, View view2, LinearLayout linearLayout, CustomSnackbarUndoBinding customSnackbarUndoBinding, MaterialButton materialButton, RecyclerView recyclerView, TextView textView) {
        super(obj, view, i);
        this.progressBarLayout = linearLayout;
        this.customSnackbar = customSnackbarUndoBinding;
        this.filterButton = materialButton;
        this.emptyStateView = view2;
        this.savedItemsList = recyclerView;
        this.searchedTermText = textView;
    }
}
