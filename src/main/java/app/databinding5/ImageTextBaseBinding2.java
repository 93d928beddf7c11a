/*
 * Holds the icon and title views that a subclass binding finds in its layout and passes up through
 * the constructor, so code using the binding reads them as final fields.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: FreeCourseAmountBinding.
 */
public abstract class ImageTextBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Takes views the subclass has already found and stores them exactly as given. It does no
     * lookup of its own.
     */
    protected ImageTextBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView icon,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
