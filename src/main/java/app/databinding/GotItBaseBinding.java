/*
 * Abstract binding base that accepts a MaterialButton and a TextView but stores neither, so
 * subclasses get no public view fields from it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class GotItBaseBinding extends ViewDataBinding {

    protected GotItBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton gotItBtn, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
