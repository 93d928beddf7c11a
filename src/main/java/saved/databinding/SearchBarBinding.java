/*
 * Exposes the root ConstraintLayout and the search text view of a search bar layout, both set once
 * by the constructor. Unlike the other bindings shown, the root is a public field here.
 */
package saved.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView searchText;

    protected SearchBarBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.searchText = textView;
    }
}
