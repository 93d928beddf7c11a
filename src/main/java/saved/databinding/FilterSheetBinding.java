/*
 * Exposes the views of a filter sheet layout: an apply button, a close icon, a clear-all text, a
 * title, the filters list and a divider. FilterSheetBindingImpl supplies them through the
 * constructor, whose parameter order differs from the order the fields are declared in.
 */
package saved.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class FilterSheetBinding extends ViewDataBinding {
    public final MaterialButton applyFiltersButton;
    public final ImageView closeIcon;
    public final TextView clearAllText;
    public final TextView filterTitle;
    public final RecyclerView filtersList;
    public final View horizontalDividerTwo;

    /**
     * The implementation fills these parameters from slots 6, 7, 4, 3, 5, 1 and 2, in that order.
     */
    protected FilterSheetBinding(Object obj, View view, int i, MaterialButton materialButton, TextView textView, ImageView imageView, TextView textView2, RecyclerView recyclerView, View view2, View view3) {
        super(obj, view, i);
        this.applyFiltersButton = materialButton;
        this.clearAllText = textView;
        this.closeIcon = imageView;
        this.filterTitle = textView2;
        this.filtersList = recyclerView;
        this.horizontalDividerTwo = view3;
    }
}
