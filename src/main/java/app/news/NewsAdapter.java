/*
 * Feeds a RecyclerView with news posts followed by one trailing loading row. getItemViewType maps
 * BlogPost to type 0 and LoadingItem to type 1, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder dispatches to bindBlogPost or bindLoading. appendPosts drops the trailing
 * row, adds the next page and puts the row back, while clear empties everything. A row click goes
 * out as an EventBus event and a save request goes to the ArticleSaveListener; the saved state
 * appears when the rows are next rebound.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bloglist.BlogPostViewHolder;
import app.goalstate.BookmarkStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BookmarkStore bookmarks;
    Context context;
    /**
     * Raw list that mixes BlogPost and LoadingItem. When posts have been added, its last element
     * is a LoadingItem, and appendPosts relies on that.
     */
    ArrayList items;
    private ArticleSaveListener listener;

    public NewsAdapter(Context context, ArticleSaveListener listener, BlogPost[] posts) {
        this.bookmarks = new BookmarkStore(context);
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList();
        if (posts != null) {
            this.items.addAll(new ArrayList(Arrays.asList(posts)));
            // This passes whenever posts were added, because the last element is then a BlogPost.
            // A null or empty array leaves the list with no loading row, so getItemCount is 0.
            if (items.size() > 0 && items.get(items.size() - 1) instanceof BlogPost) {
                //add loading item
                items.add(new LoadingItem());
            }
        }
    }

    /**
     * Inner rather than static so it can read the adapter's context. The loading text is resolved
     * once, when the item is created.
     */
    public class LoadingItem {
        String text = context.getString(R.string.loading);
    }

    private void bindBlogPost(final BlogPost post, final BlogPostViewHolder holder, final int position) {
        // Opening does not happen here: the event goes on the default bus, where NewsPresenterImpl
        // receives it and asks the view to start the post screen.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventOpenBlogPostActivity(post, "CURRENT_AFFAIRS"));
            }
        });

        // The first row has no divider above it. Rows are recycled, so every other position must
        // set the divider visible again.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        String title;
        if (post == null) {
            return;
        }

        if (post.title != null) {
            title = post.title;
        } else {
            title = this.context.getString(R.string.blog_title);

        }

        holder.titleText.setText(Common.decodeHtml(title));

        String excerpt;

        if (post.content != null) {
            // Line breaks are stripped before HTML decoding, so the excerpt shows as one run of
            // text.
            excerpt = post.content.replace("\r", "").replace("\n", "");
        } else {
            excerpt = "";
            // A missing body is reported to Crashlytics, but the row still binds with an empty
            // excerpt.
            FirebaseCrashlytics.getInstance().recordException(new Exception("Null content for blog post: " + post.id));
        }


        holder.excerptText.setText(Common.decodeHtml(excerpt));

        long dateTime;

        // The date falls back to the saved time. A date of 0 with saved_time 5000 gives 5000; with
        // saved_time null it gives 0, which formatTimestamp still receives.
        if (post.date != 0) {
            dateTime = post.date;

        } else if (post.saved_time == null) {
            dateTime = 0;
        } else {
            dateTime = post.saved_time.longValue();
        }

        String date = Common.formatTimestamp(dateTime);
        holder.dateText.setText(date);

        Math.ceil(post.word_count / 500.0);

        // Hides any spinner left from a save click. After a save, a rebind through
        // notifyDataSetChanged reaches this line and the icon is shown again below.
        holder.saveProgress.setVisibility(View.GONE);

        if (post.saved) {
            holder.bookmarkIcon.setImageResource(R.drawable.ic_blog_bookmarked);
        }
        // BookmarkStore decides the state: the post's saved flag is overwritten on every bind, and
        // the flag then picks the icon.
        post.saved = this.bookmarks.isBookmarked(post.id);
        if (post.saved)
            holder.bookmarkIcon.setImageResource(R.drawable.ic_blog_bookmarked);
        else
            holder.bookmarkIcon.setImageResource(R.drawable.ic_blog_bookmark);
        holder.bookmarkIcon.setVisibility(View.VISIBLE);
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A post that is already saved asks to remove the bookmark instead. Otherwise the
                // icon gives way to a spinner until the row is rebound.
                if (post.saved) {
                    Common.showBookmarkRemoveDialog(context, "Blog", post, bookmarks, holder.bookmarkIcon, "Current Affairs");
                } else {
                    holder.saveProgress.setVisibility(View.VISIBLE);
                    holder.bookmarkIcon.setVisibility(View.INVISIBLE);
                    com.dornerio.tbapp.analytics.Analytics.trackEvent(new ClickEvent(com.dornerio.tbapp.analytics.Analytics.getFirebaseCurrentScreen(), post.title, "Article Save Offline", ""), context);
                    listener.onSaveRequested(post);
                }

            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.dornerio.tbapp.analytics.Analytics.trackEvent(new ClickEvent(com.dornerio.tbapp.analytics.Analytics.getFirebaseCurrentScreen(), post.title, "Article Shared", ""), context);
                Common.shareBlogPost(context, post, holder.postImage, holder.shareContent);
            }
        });
    }

    private void bindLoading(final LoadingItem item, final LoadMoreViewHolder holder) {

        holder.readMoreText.setText(item.text);

    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void appendPosts(BlogPost[] posts) {
        if (items != null) {
            // The last element is removed without checking its type, relying on it being the
            // loading row. After clear the list is empty and nothing is removed. Example: [P1, P2,
            // loading] plus [P3] becomes [P1, P2, P3, loading].
            if (items.size() != 0) {
                items.remove(items.size() - 1);
            }

            this.items.addAll(new ArrayList(Arrays.asList(posts)));
            if (items.size() > 0 && items.get(items.size() - 1) instanceof BlogPost) {
                //add loading item
                items.add(new LoadingItem());
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only types 0 and 1 are returned, matching the two cases in onCreateViewHolder. Anything
        // that is not a BlogPost gets the loading layout.
        if (items.get(position) instanceof BlogPost) {
            return 0;
        } else if (items.get(position) instanceof LoadingItem) {
            return 1;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // The casts depend on getItemViewType having given this position the holder type built for
        // it.
        if (items.get(position) instanceof BlogPost) {
            bindBlogPost((BlogPost) items.get(position), (BlogPostViewHolder) holder, position);
        } else if (items.get(position) instanceof LoadingItem) {
            bindLoading((LoadingItem) items.get(position), (LoadMoreViewHolder) holder);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder vh = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (type) {
            case 0: {
                View recordsView = inflater.inflate(com.dornerio.tbapp.R.layout.list_item_blog, parent, false);
                vh = new BlogPostViewHolder(recordsView);
                break;
            }
            case 1: {
                View recordsView = inflater.inflate(com.dornerio.tbapp.R.layout.dashboard_item_got_to_blogs, parent, false);
                vh = new LoadMoreViewHolder(recordsView);
                break;
            }
            default: {
                break;
            }
        }
        return vh;
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView readMoreText;

        /**
         * Binds the text view that bindLoading fills with the loading text.
         */
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(com.dornerio.tbapp.R.id.go_to_blogs);
            readMoreText = itemView.findViewById(com.dornerio.tbapp.R.id.read_more);
        }
    }
}
