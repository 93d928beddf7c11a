/*
 * Abstract binding base that holds one MaterialButton; a subclass locates the button in the
 * inflated layout and passes it to the constructor, which stores it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton button;


    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
