/*
 * Abstract binding for a text input that stores the edit text and trailing icon as fields; the
 * leading icon argument is not stored. The constructor first hands the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchInputBaseBinding extends ViewDataBinding {

    public final TextInputEditText inputEditText;

    public final AppCompatImageView trailingIcon;

    protected SearchInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView leadingIcon
            , TextInputEditText inputEditText
            , AppCompatImageView trailingIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.trailingIcon = trailingIcon;
    }

    }
