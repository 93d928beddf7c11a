/*
 * Exposes a language row's card, icon, name text and RadioButton as final public fields that a
 * subclass sets once at construction. In SelectLangItemBinding, cardView is also the layout root.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class SelectLangItemBindingBase extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final ImageView langIcon;

    public final TextView langNameTv;

    public final RadioButton langTickRb;

    protected SelectLangItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                        MaterialCardView cardView, ImageView langIcon, TextView langNameTv, RadioButton langTickRb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.langIcon = langIcon;
        this.langNameTv = langNameTv;
        this.langTickRb = langTickRb;
    }

}
