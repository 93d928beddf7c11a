/*
 * Abstract base that keeps one text view from its layout. The view-more image passed in with it is
 * not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {

    public final TextView textView;

    protected SingleTextBaseBinding(Object obj, View view, int n, TextView textView,
                                            ImageView viewMoreImg) {
        super(obj, view, n
        );
        this.textView = textView;
    }
}
