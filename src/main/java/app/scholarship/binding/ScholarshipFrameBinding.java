/*
 * Exposes the FrameLayout that is the root of a one-view layout as container;
 * ScholarshipFrameBindingImpl supplies it from slot 0.
 */
package app.scholarship.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ScholarshipFrameBinding extends ViewDataBinding {

    public final FrameLayout container ;

    protected ScholarshipFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container ;
    }
}
