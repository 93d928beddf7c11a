/*
 * Abstract ViewDataBinding base that keeps one ComposeView, passed in by a subclass constructor,
 * as a public final field fixed for the binding's life.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBaseBinding3 extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected ComposeBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

}
