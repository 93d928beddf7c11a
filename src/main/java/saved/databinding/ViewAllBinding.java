/*
 * Exposes a RecyclerView and a view-all row (its LinearLayout, text and icon) of a layout, all set
 * once by the constructor.
 */
package saved.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewAllBinding extends ViewDataBinding {
    public final RecyclerView norraRioList;
    public final ImageView viewAllIcon;
    public final LinearLayout viewAllLayout;
    public final TextView viewAllText;

    /**
     * The order is list, icon, row layout, text; ViewAllBindingImpl fills these from slots 1, 4, 2
     * and 3.
     */
    protected ViewAllBinding(Object obj, View view, int i, RecyclerView recyclerView, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.norraRioList = recyclerView;
        this.viewAllIcon = imageView;
        this.viewAllLayout = linearLayout;
        this.viewAllText = textView;
    }
}
