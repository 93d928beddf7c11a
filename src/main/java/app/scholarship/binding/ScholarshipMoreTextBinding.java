/*
 * Exposes successMoreTv, the single text view this layout maps, so callers can set its content;
 * ScholarshipMoreTextBindingImpl supplies it from slot 1.
 */
package app.scholarship.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScholarshipMoreTextBinding extends ViewDataBinding {

    public final TextView successMoreTv ;

    protected ScholarshipMoreTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView successMoreTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.successMoreTv = successMoreTv ;
    }
}
