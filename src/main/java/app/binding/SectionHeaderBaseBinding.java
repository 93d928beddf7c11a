/*
 * Holds a section header's views. The constructor takes an image and two texts but keeps only
 * subheadingText, assigned through this. because the parameter shares its name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SectionHeaderBaseBinding extends ViewDataBinding {

    public final TextView subheadingText;

    protected SectionHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView image
        ,TextView headingText
        ,TextView subheadingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subheadingText = subheadingText;
    }
}
