/*
 * Holds one view of a five-view button layout: of the views passed to the constructor, only the
 * subtitle TextView is kept, as actionText, and the other four are dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding2 extends ViewDataBinding {

    public final TextView actionText;

    protected ButtonBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView ivLeft
        ,TextView tvBtnText
        ,TextView tvTitle
        ,TextView tvSubTitle
        ,MaterialButton btnBuy
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = tvSubTitle;
    }
}
