/*
 * Holds the image view and title text shared by bindings of an unpurchased module item. Subclasses
 * pass both in through the constructor, and callers read them as public final fields.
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
 * Base of the bindings that share these views: TbSelectBinding.
 */
public abstract class UnpurchasedModuleItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageViewTbSelect;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Stores the two views only after ViewDataBinding is set up with the component, root and
     * observed field count.
     */
    protected UnpurchasedModuleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageViewTbSelect,
            android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewTbSelect = imageViewTbSelect;
        this.titleText = titleText;
    }
}
