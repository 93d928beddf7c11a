/*
 * Keeps five TextViews of one layout as public final fields, which a subclass fills once through
 * the protected constructor. The class itself binds nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TitleExpiryBinding.
 */
public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView secondaryText;

    @NonNull
    public final android.widget.TextView expiryTimeTv;

    @NonNull
    public final android.widget.TextView view3;

    @NonNull
    public final android.widget.TextView view4;

    @NonNull
    public final android.widget.TextView view5;

    /**
     * The views arrive in field order, secondaryText first and view5 last. All five share the
     * TextView type, so a subclass that passes them out of order still compiles and would put text
     * in the wrong view.
     */
    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView secondaryText,
            android.widget.TextView expiryTimeTv,
            android.widget.TextView view3,
            android.widget.TextView view4,
            android.widget.TextView view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondaryText = secondaryText;
        this.expiryTimeTv = expiryTimeTv;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }
}
