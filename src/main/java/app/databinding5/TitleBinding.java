/*
 * Binds a title row with title and description texts. Two abstract setters let subclasses receive
 * a DownloadItemClickListener and a subtitle string, which they keep in protected fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import download.DownloadItemClickListener;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Despite the Data suffix, this field is typed as a click listener. setTitleData is the setter
     * declared to supply it.
     */
    protected DownloadItemClickListener titleData;
    protected String subtitleData;

    protected TitleBinding(Object _bindingComponent, View root, int localFieldId, TextView titleText,
                           TextView titleDesc, ImageView titleIv, ImageView titleStatus) {
        super(_bindingComponent, root, localFieldId);
        this.titleText = titleText;
        // subtitleText takes the titleDesc argument.
        this.subtitleText = titleDesc;
    }

    public abstract void setTitleData(DownloadItemClickListener titleData);

    public abstract void setSubtitleData(String subtitleData);

}
