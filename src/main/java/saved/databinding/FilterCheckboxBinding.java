/*
 * Holds the checkbox of a filter row layout in one public final field, which the implementation's
 * constructor fills once from the view it found.
 */
package saved.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class FilterCheckboxBinding extends ViewDataBinding {
    public final CheckBox filterCheckbox;

    protected FilterCheckboxBinding(Object obj, View view, int i, CheckBox checkBox) {
        super(obj, view, i);
        this.filterCheckbox = checkBox;
    }
}
