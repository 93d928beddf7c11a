/*
 * Exposes a title text and an item count text of a layout; the title comes first in the
 * constructor, although the count field is declared first.
 */
package saved.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleCountBinding extends ViewDataBinding {
    public final TextView itemCountText;
    public final TextView titleText;

    protected TitleCountBinding(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.titleText = textView;
        this.itemCountText = textView2;
    }
}
