/*
 * Base binding for the add-doubt layout that exposes its one EditText as a public final field, set
 * once when a subclass passes in the mapped view.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractAddDoubtBinding extends ViewDataBinding {
    public final EditText editText;

    protected AbstractAddDoubtBinding(Object bindingComponent, View root, int localFieldCount
                                      , EditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }
}
