/*
 * Declares the four views of a language row (its ConstraintLayout, a divider, the language
 * TextView and a check icon) and stores the views a subclass passes to the protected constructor
 * in public final fields.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: LanguageInfoBinding.
 */
public abstract class AbstractLanguageInfoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView languageText;

    @NonNull
    public final android.widget.ImageView checkIcon;

    /**
     * Each argument goes straight into the field of the same name, and _localFieldCount is handed
     * to ViewDataBinding unchanged.
     */
    protected AbstractLanguageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.view.View divider,
            android.widget.TextView languageText,
            android.widget.ImageView checkIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.languageText = languageText;
        this.checkIcon = checkIcon;
    }
}
