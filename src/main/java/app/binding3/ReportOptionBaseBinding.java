/*
 * Holds a divider View, a reportIcon ImageView and an optionText TextView as public final fields
 * for subclass bindings of layouts containing those views; subclasses find them and pass them to
 * the protected constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ReportOptionBinding.
 */
public abstract class ReportOptionBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.ImageView reportIcon;

    @NonNull
    public final android.widget.TextView optionText;

    protected ReportOptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View divider,
            android.widget.ImageView reportIcon,
            android.widget.TextView optionText) {
        // Component, root and local field count go to ViewDataBinding unchanged, before the three
        // views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.reportIcon = reportIcon;
        this.optionText = optionText;
    }
}
