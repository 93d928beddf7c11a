/*
 * Abstract binding that exposes a material button, a report text view, a divider view and a check
 * box from one layout, after building the ViewDataBinding base.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final MaterialButton btnTextInfo;
    public final TextView downloadReportText;
    // The status filter sheet's apply (divider) and clear (checkBox) controls, under their layout ids.
    public final View divider;
    public final android.widget.CheckBox checkBox;

    /**
     * Arguments are positional and their order differs from the field order. A subclass call must
     * match this parameter list exactly, because the view types of neighbouring arguments overlap
     * and a misplaced view may still compile.
     */
    protected ButtonTextBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton btnTextInfo
            , TextView downloadReportText
            , TextView downloadReportIcon
            , View divider
            , android.widget.CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.btnTextInfo = btnTextInfo;
        this.downloadReportText = downloadReportText;
        this.divider = divider;
        this.checkBox = checkBox;
    }

}
