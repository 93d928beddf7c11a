/*
 * Holds final references to a button bar's views: two MaterialButtons, a message TextView and the
 * binding of an included progress layout. A concrete subclass resolves these from the inflated
 * layout and hands them to the constructor once.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding4.ProgressLayoutBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBindingBase extends ViewDataBinding {

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    public final ProgressLayoutBinding progressBar;

    public final TextView messageTv;

    protected ButtonBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   MaterialButton negativeButton, MaterialButton positiveButton, ProgressLayoutBinding progressBar,
                                   TextView messageTv) {
        // ViewDataBinding is built first with the component, the root and the count of observed
        // local fields. Each field is then assigned exactly once and cannot be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.progressBar = progressBar;
        this.messageTv = messageTv;
    }

}
