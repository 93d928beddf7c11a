package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of a video search card (search_video_item): the card, its thumbnail, title, first tag and
 * the duration or live-status tag. VideoThumbnailBinding binds them from the layout.
 */
public abstract class VideoThumbnailBindingBase extends ViewDataBinding {

    public final View card;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView tag;
    public final TextView durationTag;

    protected VideoThumbnailBindingBase(Object bindingComponent, View root, int localFieldCount,
            View card, ImageView thumbnail, TextView title, TextView tag, TextView durationTag) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.thumbnail = thumbnail;
        this.title = title;
        this.tag = tag;
        this.durationTag = durationTag;
    }
}
