/*
 * Abstract binding base for a section list layout. It holds the container, info row, title, list,
 * icon and value views, plus a nested app.binding3 state binding, as public final fields set once
 * after the ViewDataBinding constructor.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding3.NoQuestionBaseBinding;

public abstract class SectionListBaseBinding extends ViewDataBinding {
    public final ConstraintLayout sectionLayout;
    public final LinearLayout sectionInfo;
    public final app.binding3.NoQuestionBaseBinding sectionState;
    public final TextView sectionTitle;
    public final RecyclerView sectionRv;
    public final ImageView sectionIcon;
    public final TextView sectionValue;
    public final TextView sectionLabel;
    /**
     * Arguments are matched by position, and the constructor maps several of them to fields under
     * different names, so the order must match what a subclass passes.
     */
    protected SectionListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout sectionLayout
        , View divider
        , TextView titleLabel
        , LinearLayout sectionInfo
        , app.binding3.NoQuestionBaseBinding sectionState
        , TextView sectionTitle
        , RecyclerView sectionRv
        , ImageView sectionIcon
        , TextView sectionValue
        , TextView sectionValueLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionLayout = sectionLayout;
        this.sectionInfo = sectionInfo;
        this.sectionState = sectionState;
        this.sectionTitle = sectionTitle;
        this.sectionRv = sectionRv;
        this.sectionIcon = sectionIcon;
        this.sectionValue = sectionValue;
        // sectionLabel holds the last argument, sectionValueLabel; titleLabel, passed earlier in
        // the list, is a different view.
        this.sectionLabel = sectionValueLabel;
    }

}
