/*
 * Keeps two views of a description-and-button layout, the description text and a MaterialButton,
 * out of the five views a concrete binding passes in.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DescButtonBinding extends ViewDataBinding {

    public final TextView descTv;

    public final MaterialButton saveButton;

    protected DescButtonBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView contentImage, TextView descTv, TextView shareButton,
                                MaterialButton costTv, TextView titleTv
                                 ) {
        super( bindingComponent, root,localFieldCount);

        this.descTv = descTv;
        // The button argument named costTv is the one stored as saveButton; shareButton, a
        // TextView, is not kept.
        this.saveButton = costTv;
    }
}
