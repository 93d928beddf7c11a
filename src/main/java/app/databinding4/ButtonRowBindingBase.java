package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for the sections-summary title row: the timer row (container with its label), the
 * real-time info icon with the warning icon, title and message it reveals, and the skip button.
 */
public abstract class ButtonRowBindingBase extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final TextView nameTv;

    public final ImageView brealTimeInfoIv;

    public final ImageView endIconIv;

    public final TextView subtitleTv;

    public final TextView valueTv;

    public final MaterialButton skipMb;

    protected ButtonRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout containerLayout, TextView nameTv, ImageView brealTimeInfoIv,
            ImageView endIconIv, TextView subtitleTv, TextView valueTv, MaterialButton skipMb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.nameTv = nameTv;
        this.brealTimeInfoIv = brealTimeInfoIv;
        this.endIconIv = endIconIv;
        this.subtitleTv = subtitleTv;
        this.valueTv = valueTv;
        this.skipMb = skipMb;
    }
}
