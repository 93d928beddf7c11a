/*
 * Abstract view holder shared by two button-row layouts. Each constructor keeps the views its
 * layout has and sets the rest to null. The first constructor fills container, text view and
 * action button. The second fills the text view and the request button. Code using a field must
 * check it for null when the bound layout lacks that view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView textView;
    public final MaterialButton actionButton;

    /**
     * Seven views are passed in but only three are kept. The image view and the selection-pack
     * layout are not stored in any field.
     */
    protected ButtonBaseBinding(Object obj, View view, int n, ConstraintLayout container,
                                        ImageView imageView3, TextView selectHeaderTv, MaterialButton viewAllButton,
                                        ConstraintLayout selectionPackLayout) {
        super(obj, view, n
        );
        this.container = container;
        this.textView = selectHeaderTv;
        this.actionButton = viewAllButton;
        this.requestButton = null;
    }

    public final MaterialButton requestButton;

    /**
     * The book-now row: its text and request button. The container and action button are absent
     * from that layout.
     */
    protected ButtonBaseBinding(Object obj, View view, int n, TextView textView, MaterialButton requestButton) {
        super(obj, view, n);
        this.container = null;
        this.textView = textView;
        this.actionButton = null;
        this.requestButton = requestButton;
    }
}
