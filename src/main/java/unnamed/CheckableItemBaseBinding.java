/*
 * Keeps final references to one list row's check box, status icon, title text and description
 * text. A subclass fills them once through the protected constructor, and because no data
 * variables are declared, content is set on the views directly.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CheckableItemBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView descriptionTv;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView titleTv;

    /**
     * The base setup runs first, as Java requires, and each stored view then goes to the field of
     * the same name.
     */
    protected CheckableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.view.View container
        , android.widget.ImageView statusIcon
        , android.widget.TextView titleTv
        , android.widget.TextView descriptionTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.statusIcon = statusIcon;
        this.titleTv = titleTv;
        this.descriptionTv = descriptionTv;
    }
}
