/*
 * Holds four views of a card (an image, two text views and a MaterialButton) as public final
 * fields that subclasses fill once through the constructor. It has no inflate or bind factories of
 * its own, so instances come only from a subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ViewMoreCardBinding.
 */
public abstract class ViewMoreCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView27;

    @NonNull
    public final android.widget.TextView textView43;

    @NonNull
    public final android.widget.TextView textView44;

    @NonNull
    public final com.google.android.material.button.MaterialButton viewMoreBtn;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * Each view argument is stored as given, with no null check.
     */
    protected ViewMoreCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView27,
            android.widget.TextView textView43,
            android.widget.TextView textView44,
            com.google.android.material.button.MaterialButton viewMoreBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView27 = imageView27;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.viewMoreBtn = viewMoreBtn;
    }
}
