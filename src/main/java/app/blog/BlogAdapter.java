/*
 * Backs a RecyclerView list of blog posts that ends with one "load more" row. New posts enter
 * through addPosts, which drops repeated ids, re-sorts every post held so far, and rebuilds the
 * row list through setItems. Posts are sorted by saved time on tab index 2 and by date on the
 * other tabs, newest first in both cases. getItemViewType, onCreateViewHolder and onBindViewHolder
 * agree on view type 0 for posts and 1 for the load-more row. Post rows open the post through
 * EventBus, can be bookmarked or shared, and read tabIndex when clicked.
 */
package app.blog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.goalstate.AppPreferences;
import app.goalstate.BookmarkStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.BlogApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class BlogAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Mixed list behind the rows: BlogPost entries followed by a single LoadMoreItem. Adapter
     * positions index into this list, not into posts.
     */
    ArrayList items;
    private View.OnClickListener loadMoreListener;
    /**
     * Every unique post accepted so far, kept in sorted order. items is rebuilt from it.
     */
    ArrayList<BlogPost> posts;
    /**
     * Indexes tabTitles, where 0 is all, 1 is following and 2 is saved. Index 2 also picks the
     * saved-time sort and skips stopScroll.
     */
    int tabIndex;
    private RecyclerView recyclerView;
    /**
     * Ids accepted so far, in arrival order, used to reject duplicates. addPosts creates it the
     * first time it runs.
     */
    private ArrayList<String> savedIds;
    BookmarkStore bookmarkStore;
    BlogApi volleyHelper = new BlogApi();
    /**
     * Static, so each new adapter overwrites it for every instance.
     */
    public static String[] tabTitles;

    /**
     * Sorts newest first: a larger date comes earlier, so compare(date 200, date 100) returns -1.
     */
    public class BlogDateComparator implements Comparator<BlogPost> {

        @Override
        public int compare(BlogPost first, BlogPost second) {
            // A null post counts as equal to anything, so the sort goes on instead of throwing.
            if (first == null || second == null) {
                Common.logError("Null blog post in comparator");
                return 0;
            }

            if (first.date < second.date) {
                return 1;
            } else return first.date > second.date ? -1 : 0;
        }
    }

    /**
     * Sorts by saved_time in seconds, latest first. A null post or a missing saved_time counts as
     * saved now, so it sorts ahead of posts saved earlier.
     */
    public class SavedTimeComparator implements Comparator<BlogPost> {

        @Override
        public int compare(BlogPost first, BlogPost second) {
            // Current time in whole seconds, because integer division drops the milliseconds:
            // 12345 ms becomes 12.0.
            Double now = Double.parseDouble((System.currentTimeMillis() / 1000) + "");
            Double firstSavedTime = first == null || first.saved_time == null ? now : first.saved_time;
            Double secondSavedTime = second == null || second.saved_time == null ? now : second.saved_time;
            // Negated so the sort runs descending: saved times 50 and 80 give -compare(50, 80) =
            // 1, so 80 comes first.
            return -Double.compare(firstSavedTime, secondSavedTime);
        }
    }

    /**
     * Looks up the views of a list_item_blog row once, so binding only has to set their values.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        public View marginView;
        public TextView contentText;
        public TextView dateText;
        public ImageView saveImage;
        public ProgressBar progressBar;
        public RelativeLayout layout;
        public TextView titleText;
        public View shareButton;
        public View saveButton;
        public ProgressBar shareProgress;
        public ImageView shareImage;

        public BlogViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.blog_title);
            this.contentText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.blog_content);
            this.dateText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.blog_date);
            this.shareButton = view.findViewById(com.dornerio.tbapp.R.id.blog_share_button);
            this.progressBar = (ProgressBar) view.findViewById(com.dornerio.tbapp.R.id.progress);
            this.shareProgress = (ProgressBar) view.findViewById(com.dornerio.tbapp.R.id.share_progress);
            this.saveImage = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.blog_save_image);
            this.shareImage = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.blog_share_image);
            this.saveButton = view.findViewById(com.dornerio.tbapp.R.id.blog_save_button);
            ViewGroup outerLayout = (ViewGroup) view.findViewById(com.dornerio.tbapp.R.id.blog_outer_layout);
            this.layout = (RelativeLayout)view.findViewById(com.dornerio.tbapp.R.id.blog_layout);
            this.marginView = view.findViewById(com.dornerio.tbapp.R.id.margin_view);
        }
    }

    /**
     * Marker for the trailing row. Its text is read from context when it is built, so context must
     * be set before setItems runs.
     */
    public class LoadMoreItem {
        String loadMoreText;

        public LoadMoreItem() {
            this.loadMoreText = BlogAdapter.this.context.getString(R.string.load_more_arrow);
        }
    }

    /**
     * context, posts and items are assigned before addPosts because addPosts returns early on a
     * null posts and setItems needs context. tabIndex is still 0 here, so the first posts are
     * sorted by date.
     */
    public BlogAdapter(Context context, BlogPost[] items, View.OnClickListener loadMoreListener, RecyclerView recyclerView) {
        this.bookmarkStore = new BookmarkStore(context);
        this.context = context;
        this.posts = new ArrayList<>();
        this.items = new ArrayList();
        addPosts(new ArrayList(Arrays.asList(items)));
        this.loadMoreListener = loadMoreListener;
        this.recyclerView = recyclerView;
        initTabTitles();
    }

    /**
     * Fills one post row and wires its open, save and share clicks. pos is the adapter position at
     * bind time, and the save listener compares it later.
     */
    private void bindBlogPost(final BlogPost blogPost, final BlogViewHolder holder, final int pos) {

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventOpenBlogPostActivity(blogPost, tabTitles[tabIndex]));
            }
        });

        // Only the first row hides the margin view. The else branch restores it on recycled
        // holders.
        if (pos == 0) holder.marginView.setVisibility(View.GONE);
        else holder.marginView.setVisibility(View.VISIBLE);
        // A null post is reported, and the row keeps only the click listener and margin set above.
        // Its other views still show whatever the recycled holder held.
        if (blogPost == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Null blog post, " + Common.getSize(posts)));
            return;
        }
        String title = blogPost.title == null ? context.getString(R.string.blog_title) : blogPost.title;
        holder.titleText.setText(Common.decodeHtml(title));
        String content = "";
        if(blogPost.content != null){
            // Line breaks are stripped so the preview text has no raw breaks.
            content = blogPost.content.replace("\r", "").replace("\n", "");
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Null content for blog post: " + blogPost.id));
        }
        holder.contentText.setText(Common.decodeHtml(content));

        // Uses saved_time when date is 0, and 0 when both are missing. For example, date 0 with
        // saved_time 1234.7 formats 1234.
        long date = blogPost.date == 0 ? (blogPost.saved_time == null ? 0 : blogPost.saved_time.longValue()) : blogPost.date;
        String dateTxt = Common.formatTimestamp(date);
        holder.dateText.setText(dateTxt);
        holder.progressBar.setVisibility(View.GONE);

        if(blogPost.saved){
            holder.saveImage.setImageResource(R.drawable.ic_blog_bookmarked);
        }

        String postId = blogPost.id;
        // The bookmark store decides the state: saved is overwritten on every bind and the icon is
        // set to match.
        blogPost.saved = bookmarkStore.containsPost(postId);
        if(blogPost.saved) {
            holder.saveImage.setImageResource(R.drawable.ic_blog_bookmarked);
        } else holder.saveImage.setImageResource(R.drawable.ic_blog_bookmark);

        // Made visible again because a save in progress may have hidden it before the holder was
        // recycled.
        holder.saveImage.setVisibility(View.VISIBLE);

        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A saved post opens the removal dialog, which gets the icon so it can update it.
                // An unsaved post is saved at once.
                if(blogPost.saved){
                    Common.showBookmarkRemoveDialog(context, "Blog",blogPost, bookmarkStore, holder.saveImage, BlogPageFragment.categoryTitles[tabIndex]);
                } else {
                    // The spinner replaces the icon for 500 ms. After that the saved icon appears
                    // only if the holder still shows the same position, so a recycled holder is
                    // left alone.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.saveImage.setVisibility(View.INVISIBLE);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.getAdapterPosition() == pos) showSavedState(holder);
                        }
                    }, 500);

                    long now = System.currentTimeMillis();
                    now = now/1000;
                    // Stored in seconds, the unit SavedTimeComparator compares.
                    blogPost.saved_time = (double)now;

                    // Fetches the full content with the user id, posts a "blogPostAdded" string
                    // event, shows a toast, then stores the article locally.
                    volleyHelper.fetchCompleteContent(context, blogPost, AppPreferences.getUserId(), true, false);
                    EventBus.getDefault().post("blogPostAdded");
                    Common.showToast(context, context.getString(R.string.article_saved));
                    SavedArticlesRepository.InstanceProvider.getInstance().saveArticleLocally(blogPost, context);
                }
            }

            private void showSavedState(BlogViewHolder holder) {
                holder.progressBar.setVisibility(View.GONE);
                holder.saveImage.setVisibility(View.VISIBLE);
                holder.saveImage.setImageResource(R.drawable.ic_blog_bookmarked);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share helper gets the progress bar and icon so it can switch between them
                // while sharing.
                Common.shareBlogPost(context, blogPost, holder.shareProgress, holder.shareImage);
            }
        });
    }

    /**
     * Appends each post whose id is new to both savedIds and posts, keeping the first one seen. A
     * null list or null entries are skipped, and a null id is accepted once because the set holds
     * one null.
     */
    private void addUniquePosts(ArrayList<BlogPost> newPosts) {

        if (newPosts == null) return;
        // The set is rebuilt from savedIds on each call, and add returns false for ids already
        // held or seen earlier in this batch. Existing [a] with new [a, b, b] adds only b.
        Set<String> set = new HashSet<>(savedIds);
        for (int i = 0; i < newPosts.size(); i++) {
            if (newPosts.get(i) == null) continue;
            if (set.add(newPosts.get(i).id)) {
                savedIds.add(newPosts.get(i).id);
                posts.add(newPosts.get(i));
            }
        }
    }

    private void bindLoadMore(int pos, LoadMoreItem l, GoToBlogsViewHolder holder) {

        // The fragment's listener handles the tap. This row only shows its text.
        holder.goToBlogsButton.setOnClickListener(loadMoreListener);
        holder.readMoreText.setText(l.loadMoreText);
        if(tabIndex != 2){
            // stopScroll (a guess from its use: the list stops its fling at the load-more row)
            recyclerView.stopScroll();
        }
    }

    /**
     * The order must match the tabIndex values 0, 1 and 2.
     */
    private void initTabTitles(){

        tabTitles = new String[]{context.getString(R.string.all_title), context.getString(R.string.following),
                context.getString(R.string.saved_title)};
    }

    private void sortPosts(ArrayList<BlogPost> newPosts) {
        // An empty list returns before setItems, so items is not rebuilt and no change is
        // signalled.
        if (newPosts == null || newPosts.size() == 0) return;
        if(tabIndex == 2)
            Collections.sort(newPosts, new SavedTimeComparator());
        else Collections.sort(newPosts, new BlogDateComparator());
        setItems(newPosts);
    }

    /**
     * Sorts all posts, not only the new ones, so a new page mixes into the existing order.
     */
    public void addPosts(ArrayList<BlogPost> newPosts) {

        if(posts == null)return;
        if(savedIds == null)savedIds = new ArrayList<>();
        addUniquePosts(newPosts);
        sortPosts(posts);
    }

    /**
     * savedIds is cleared too, so the same posts can be added again after a clear.
     */
    public void clearPosts(){
        // Nothing is signalled here, so the list updates only when a later addPosts reaches
        // setItems.
        items.clear();
        posts.clear();
        if (savedIds != null) savedIds.clear();
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 0 for post rows and 1 for any other row. These match the cases in onCreateViewHolder.
     */
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof BlogPost) {
            return 0;
        }
        if (this.items.get(position) instanceof LoadMoreItem) {
            return 1;
        }
        return 1;
    }

    public void setItems(ArrayList<BlogPost> blogPosts) {

        this.items.clear();
        this.items.addAll(blogPosts);
        // A trailing "load more" row follows the last post
        if (this.items.size() > 0 && (this.items.get(this.items.size() - 1) instanceof BlogPost)) {
            this.items.add(new LoadMoreItem());
        }
        // A full refresh, since the whole list was replaced.
        notifyDataSetChanged();
    }

    public void setTabIndex(int tabIndex) {
        // Affects only later sorts and clicks. Posts already held keep their current order.
        this.tabIndex = tabIndex;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts the holder to the type onCreateViewHolder built for this row's view type.
        if (this.items.get(position) instanceof BlogPost) {
            BlogViewHolder blogViewHolder = (BlogViewHolder) holder;
            bindBlogPost((BlogPost) this.items.get(position), blogViewHolder, position);
        } else if (this.items.get(position) instanceof LoadMoreItem) {
            GoToBlogsViewHolder loadMoreViewHolder = (GoToBlogsViewHolder) holder;
            bindLoadMore(position, (LoadMoreItem) this.items.get(position), loadMoreViewHolder);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1.
        RecyclerView.ViewHolder holder = null;
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                v = inflater.inflate(com.dornerio.tbapp.R.layout.list_item_blog, parent, false);
                holder = new BlogViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(com.dornerio.tbapp.R.layout.dashboard_item_got_to_blogs, parent, false);
                holder = new GoToBlogsViewHolder(v);
                break;
        }
        return holder;
    }

    public static class GoToBlogsViewHolder extends RecyclerView.ViewHolder {
        public TextView readMoreText;
        public View goToBlogsButton;

        public GoToBlogsViewHolder(View view) {
            super(view);
            this.goToBlogsButton = view.findViewById(com.dornerio.tbapp.R.id.go_to_blogs);
            this.readMoreText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.read_more);
        }
    }
}
