package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one subsection row of the optional section sheet: the tappable row, its title and
 * the tick shown on the selected subsection.
 */
public abstract class SubsectionBindingBase extends ViewDataBinding {
    @NonNull
    public final View chooseSubSection;
    @NonNull
    public final TextView subsectionInfoTv;
    @NonNull
    public final ImageView tickIv;

    protected SubsectionBindingBase(Object bindingComponent, View root, int localFieldCount
        , View chooseSubSection
        , TextView subsectionInfoTv
        , ImageView tickIv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chooseSubSection = chooseSubSection;
        this.subsectionInfoTv = subsectionInfoTv;
        this.tickIv = tickIv;
    }
}
