/*
 * Abstract binding for the dialog_time_more_details layout that exposes twelve of the fifteen
 * views its constructor receives as public fields. The static inflate methods create instances by
 * passing the layout id to ViewDataBinding.inflateInternal. The one-argument form supplies
 * DataBindingUtil's default component and delegates to the two-argument form.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public abstract class DialogTimeMoreDetailsBinding extends ViewDataBinding {
    public final RelativeLayout headerLayout;
    public final android.widget.TextView titleText;
    public final RelativeLayout contentLayout;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView closeIcon;
    public final android.widget.ImageView infoIcon;
    public final android.widget.TextView priceText;
    public final android.widget.TextView timeText;
    public final android.widget.ImageView statusIcon;
    public final android.widget.TextView statusText;
    public final RelativeLayout footerLayout;
    public final android.widget.TextView footerText;

    protected DialogTimeMoreDetailsBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout headerLayout
            , TextView titleText
            , RelativeLayout subtitleLayout
            , TextView subtitleText
            , ImageView imageView
            , View divider
            , ImageView titleImage
            , LinearLayout priceLayout
            , TextView priceText
            , ConstraintLayout constraintLayout
            , TextView headerText
            , ImageView subtitleImage
            , TextView subtitleHeaderText
            , RelativeLayout footerLayout
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        // contentLayout receives the subtitleLayout argument, and the next lines map imageView to
        // closeIcon, titleImage to infoIcon, headerText to timeText, subtitleImage to statusIcon
        // and subtitleHeaderText to statusText.
        this.contentLayout = subtitleLayout;
        this.subtitleText = subtitleText;
        this.closeIcon = imageView;
        this.infoIcon = titleImage;
        this.priceText = priceText;
        this.timeText = headerText;
        this.statusIcon = subtitleImage;
        this.statusText = subtitleHeaderText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    public static DialogTimeMoreDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTimeMoreDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes null as the parent with attachToParent false, so the returned root is detached
        // and the caller has to add it to a view hierarchy. The cast needs the layout's generated
        // binding to extend this class.
        return (DialogTimeMoreDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_time_more_details, null, false, bindingComponent);
    }
}
