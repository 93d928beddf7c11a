/*
 * Abstract binding base for a filter panel with three radio buttons, a radio group, two filter
 * buttons and an arrow icon, exposing these as public final fields. A generated subclass passes
 * the views found in its layout, and this constructor hands the binding component, root and field
 * count to ViewDataBinding before storing the views.
 */
package app.databinding5;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RadioButtonsBinding extends ViewDataBinding {
    /**
     * Fields are public final so callers read views directly; each is set once in the constructor
     * and never reassigned.
     */
    public final AppCompatRadioButton firstButton;
    public final AppCompatRadioButton secondButton;
    public final MaterialButton firstFilterButton;
    public final AppCompatImageView firstButtonArrow;
    public final RadioGroup radioGroup;
    public final MaterialButton secondFilterButton;
    public final AppCompatRadioButton thirdButton;

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected RadioButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatRadioButton firstButton, AppCompatRadioButton secondButton,
                                  MaterialButton firstFilterButton, AppCompatImageView firstButtonArrow,
                                  AppCompatTextView filterName, RadioGroup radioGroup, View darkSpace, View extraLightSpace,
                                  View lightSpace, MaterialButton secondFilterButton, AppCompatRadioButton thirdButton) {
        // Superclass setup runs first, as Java requires before any field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstFilterButton = firstFilterButton;
        this.firstButtonArrow = firstButtonArrow;
        this.radioGroup = radioGroup;
        this.secondFilterButton = secondFilterButton;
        this.thirdButton = thirdButton;
    }
}
