/*
 * Looks up each view of an article row once, when the holder is created. The list adapter can then
 * fill and wire the row through these public fields without searching the view tree again.
 */
package app.bloglist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One article row of the news list (layout list_item_blog): title, excerpt, date, the save and
 * share buttons with their progress, and the divider under the row.
 */
public class BlogPostViewHolder extends RecyclerView.ViewHolder {
    public View cardView;
    public View divider;
    public TextView titleText;
    public TextView excerptText;
    public TextView dateText;
    public View saveButton;
    public ImageView bookmarkIcon;
    public ProgressBar saveProgress;
    public View shareButton;
    /**
     * postImage is the ProgressBar found by id share_progress.
     */
    public ProgressBar postImage;
    /**
     * shareContent is the ImageView found by id blog_share_image.
     */
    public ImageView shareContent;

    public BlogPostViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(com.dornerio.tbapp.R.id.blog_layout);
        this.divider = view.findViewById(com.dornerio.tbapp.R.id.margin_view);
        // Each cast assumes the layout's view of that id has this type. A different type fails
        // here with a ClassCastException, and a missing id leaves the field null.
        this.titleText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.blog_title);
        this.excerptText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.blog_content);
        this.dateText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.blog_date);
        this.saveButton = view.findViewById(com.dornerio.tbapp.R.id.blog_save_button);
        this.bookmarkIcon = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.blog_save_image);
        this.saveProgress = (ProgressBar) view.findViewById(com.dornerio.tbapp.R.id.progress);
        this.shareButton = view.findViewById(com.dornerio.tbapp.R.id.blog_share_button);
        this.postImage = (ProgressBar) view.findViewById(com.dornerio.tbapp.R.id.share_progress);
        this.shareContent = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.blog_share_image);
    }
}
