/*
 * Exposes the views of a list screen: a RecyclerView, a progress bar container, a filter button
 * and a text for the searched term. It also holds the binding of an included undo snackbar layout.
 * All of them are set once by the constructor and never reassigned.
 */
package saved.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class NorraRioBinding extends ViewDataBinding {

    public final RecyclerView norraRioList;
    /**
     * The value is the included layout's own binding, not a view, and the snackbar's views are
     * reached through it.
     */
    public final CustomSnackbarUndoBinding customSnackbar;
    public final LinearLayout progressBarLayout;
    public final MaterialButton filterButton;
    public final TextView searchedTerm;
    /**
     * The argument order must match the casts in NorraRioBindingImpl.
     */
    protected NorraRioBinding(Object obj, View view, int i, RecyclerView recyclerView, LinearLayout linearLayout, CustomSnackbarUndoBinding customSnackbarUndoBinding, MaterialButton materialButton, TextView textView) {
        super(obj, view, i);
        this.norraRioList = recyclerView;
        this.progressBarLayout = linearLayout;
        this.customSnackbar = customSnackbarUndoBinding;
        this.filterButton = materialButton;
        this.searchedTerm = textView;
    }
}
