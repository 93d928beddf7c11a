package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    /**
     * Of the five constructor arguments, only container, selectHeaderTv as textView, and
     * viewAllButton as actionButton are kept.
     */
    public final ConstraintLayout container;
    public final TextView textView;
    public final MaterialButton actionButton;

    protected ButtonBaseBinding(Object obj, View view, int n, ConstraintLayout container,
                                        ImageView imageView3, TextView selectHeaderTv, MaterialButton viewAllButton,
                                        ConstraintLayout selectionPackLayout) {
        super(obj, view, n
        );
        this.container = container;
        this.textView = selectHeaderTv;
        this.actionButton = viewAllButton;
    }
}
