/*
 * Exposes the view-more layout's single text view, assigned once in the constructor.
 */
package app.masterclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMoreBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView viewMoreText;

    protected ViewMoreBaseBinding(
            final Object bindingComponent, final View root, final int localFieldCount
            , android.widget.TextView viewMoreText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewMoreText = viewMoreText;
    }

}
