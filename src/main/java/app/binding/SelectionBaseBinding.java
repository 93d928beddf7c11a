/*
 * Abstract binding base for a selection layout. A subclass passes its root ConstraintLayout and
 * eleven more views, and six of them are kept as public fields, among them a linear container, the
 * selected-items layout and a StudentsImgsCircleView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class SelectionBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout linearContainer;
    public final ConstraintLayout selectedLayout;
    public final TextView subtitleText;
    public final StudentsImgsCircleView imagesView;

    protected SelectionBaseBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, ConstraintLayout rootLayout, ImageView downloadIv, TextView downloadTv, ImageView leafLeftIv,
                                   ImageView leafRightIv, LinearLayout linear, ConstraintLayout selectedCl,
                                   TextView selectedCountTv, TextView selectedTv, StudentsImgsCircleView imagesSiv, TextView subtitleTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // SelectionBinding passes its slot 0 root here and later clears this view's tag through
        // the field.
        this.rootLayout = rootLayout;
        this.titleText = downloadTv;
        // linearContainer and selectedLayout come from the linear and selectedCl arguments, which
        // are slots 9 and 4 in SelectionBinding.
        this.linearContainer = linear;
        this.selectedLayout = selectedCl;
        this.subtitleText = selectedCountTv;
        this.imagesView = imagesSiv;
    }
}
