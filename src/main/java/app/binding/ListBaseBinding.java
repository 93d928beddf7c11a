/*
 * Abstract base for a list-style layout of icon-and-text pairs, a divider and an items container.
 * Its constructor keeps fourteen of its twenty views and exposes them under numbered names. The
 * numbers follow the order of the kept parameters, not the names of the layout's sections.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final ImageView iconImage1;
    public final TextView text1;
    public final ImageView iconImage2;
    public final TextView text2;
    public final ImageView iconImage3;
    public final TextView text3;
    public final ImageView iconImage4;
    public final TextView text4;
    /**
     * The divider is kept as a plain View, so only View methods can be called on it without a
     * cast.
     */
    public final View divider;
    public final TextView text5;
    public final ImageView iconImage5;
    public final TextView text6;
    public final LinearLayout itemsContainer;
    public final TextView text7;
    /**
     * The three section layouts, the space view, the first linear layout and the card view are
     * accepted but not kept in any field.
     */
    protected ListBaseBinding(Object obj, View view, int n, ImageView iconImage1,
                              TextView text1, ImageView iconImage2, TextView text2, ImageView iconImage3,
                              TextView text3, ConstraintLayout selectClassPdfLayout, ImageView iconImage4,
                              TextView text4, View spaceView, View divider, LinearLayout linearLayout1,
                              TextView textView, ImageView iconImage5,
                              LinearLayout selectPdfLayout, TextView text6, MaterialCardView cardView,
                              LinearLayout itemsContainer, TextView text7, ConstraintLayout selectSyllabusLayout) {
        super(obj, view, n
        );
        this.iconImage1 = iconImage1;
        this.text1 = text1;
        this.iconImage2 = iconImage2;
        this.text2 = text2;
        this.iconImage3 = iconImage3;
        this.text3 = text3;
        this.iconImage4 = iconImage4;
        this.text4 = text4;
        this.divider = divider;
        // text5 is filled from the parameter named textView; no parameter is called text5.
        this.text5 = textView;
        this.iconImage5 = iconImage5;
        this.text6 = text6;
        this.itemsContainer = itemsContainer;
        this.text7 = text7;
    }
}
