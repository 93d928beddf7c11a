package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for four icon and text groups.
 */
public abstract class ConstraintGroupBinding extends ViewDataBinding {

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected ConstraintGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout mobileLayout, ConstraintLayout dslrLayout,
                                     ConstraintLayout internetLayout, ConstraintLayout inventoryLayout,
                                     ImageView mobileIcon, ImageView dslrIcon, ImageView internetIcon,
                                     ImageView inventoryIcon, TextView mobileText, TextView dslrText,
                                     TextView internetText, TextView inventoryText) {
        // Every view argument is dropped, so this binding exposes none of the four icon, text or
        // layout groups.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
