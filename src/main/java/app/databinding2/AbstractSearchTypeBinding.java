/*
 * Base binding for a search-type item that exposes its one text view as a public final field, set
 * once by a subclass through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSearchTypeBinding extends ViewDataBinding {
    public final TextView searchTypeText;

    protected AbstractSearchTypeBinding(Object bindingComponent, View root, int localFieldCount
                                        , TextView searchTypeText) {
        super(bindingComponent, root, localFieldCount);
        this.searchTypeText = searchTypeText;
    }
}
