/*
 * Shows the user's saved blog posts, read from a local BookmarkStore, and keeps them in step with
 * the server through VaultApi. loadSavedPosts rebuilds the in-memory list and id list from the
 * store, then either asks the server for those posts or uploads posts not yet synced. The results
 * come back as EventBus events handled in the onEventMainThread methods, which merge or remove
 * posts and refresh the adapter. vaultBlogPosts, savedPostIds and loadingMore are shared by these
 * steps. Events are only received between onStart and onStop, while the activity is registered.
 */
package com.dornerio.tbapp.android.vault.vault_blogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.blog.BlogPostActivity;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSyncBlogPosts;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.VaultApi;
import app.goalstate.AppPreferences;
import app.goalstate.BookmarkStore;
import app.blog.BlogAdapter;
import app.ui2.LoadingDialog;
import app.course.CourseCatalog;
import app.image.UiUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class VaultBlogsActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView loadMoreView;
    /**
     * Created on the first updateAdapter call; onEventMainThread(EventSyncBlogPosts) calls
     * addPosts on it, so it must exist before a sync result with changes arrives.
     */
    RecyclerView blogsRecyclerView;
    BlogAdapter blogListAdapter;

    /**
     * The posts shown in the list. loadSavedPosts replaces it with a new list each time, and sync
     * results add to it or remove from it.
     */
    ArrayList<BlogPost> vaultBlogPosts;

    BookmarkStore vaultStore;
    VaultApi blogSyncRequest;
    /**
     * Mutable copy of the stored saved ids. Sync results add ids to it and deleted ids are removed
     * from it. fetchPosts sends this list, not the store's, so loadSavedPosts must have set it
     * first.
     */
    ArrayList<String> savedPostIds;

    /**
     * True only while a request started from the load-more button is pending, so that an empty
     * result shows a "no more articles" error.
     */
    private boolean loadingMore = false;

    private ProgressBar progressBar;

    private View emptyStateView;

    /**
     * Exactly one of progress bar, empty state and list is visible at a time; this helper and
     * showEmptyState switch between the two end states.
     */
    private void showContent() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        blogsRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the shared empty-state layout with saved-articles text and image, and hides its retry
     * and action buttons because neither applies here.
     */
    private void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        blogsRecyclerView.setVisibility(View.GONE);

        TextView headline = (TextView) findViewById(com.dornerio.tbapp.select.R.id.text_status_1);
        TextView description = (TextView) findViewById(com.dornerio.tbapp.select.R.id.text_status_2);
        TextView actionButton = (TextView) findViewById(com.dornerio.tbapp.base_question.R.id.go_to_practice);
        TextView retryButton = (TextView) findViewById(com.dornerio.tbapp.R.id.retry);
        ImageView mStatusImageView = (ImageView) findViewById(com.dornerio.tbapp.R.id.empty_status_image);

        headline.setText(getString(R.string.you_havent_saved_any_articles));
        description.setText(getString(R.string.you_can_save_imp_articles));
        mStatusImageView.setImageDrawable(ContextCompat.getDrawable(VaultBlogsActivity.this, R.drawable.ic_empty_states_no_blogs));
        retryButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

    }

    /**
     * Kept in loadMoreView, the clicked view's read_more label is set to a loading text. The sync
     * event handler later resets it to the arrow text when no posts come back.
     */
    private View.OnClickListener loadMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(VaultBlogsActivity.this)) {
                loadingMore = true;
                loadMoreView = (TextView) v.findViewById(com.dornerio.tbapp.R.id.read_more);
                loadMoreView.setText(getString(R.string.loading));
                fetchPosts();
            } else {
                Common.showError(VaultBlogsActivity.this, getString(R.string.no_connection_found));
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_vault_blogs);

        vaultBlogPosts = new ArrayList<>();
        vaultStore = new BookmarkStore(this);
        blogSyncRequest = new VaultApi(false);

        blogsRecyclerView = (RecyclerView) findViewById(com.dornerio.tbapp.R.id.questions_recycler_view);
        blogsRecyclerView.setPadding(0, Common.dpToPx(this, 10f), 0, 0);

        emptyStateView = findViewById(com.dornerio.tbapp.R.id.layout_empty_state);
        progressBar = (ProgressBar) findViewById(com.dornerio.tbapp.R.id.progress_review);

        final SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(
                this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        blogsRecyclerView.setLayoutManager(layoutManager);

        blogsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Load more once the visible items reach the end of the list
                if (totalItemCount > 7 && !(totalItemCount - visibleItemCount > firstVisibleItemPosition)) {
                    if (NetworkUtils.isNetworkAvailable(VaultBlogsActivity.this)) {
                        fetchPosts();
                    }
                }
            }
        });

        toolbar = (Toolbar) findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);

        loadSavedPosts(true, true);
    }

    /**
     * The first call creates the adapter and attaches it; later calls pass the current list to the
     * existing adapter with addPosts. Both paths reset the toolbar subtitle from the store's
     * saved-id count and choose the empty or content state.
     */
    private void updateAdapter() {
        if (blogListAdapter == null) {
            blogListAdapter = new BlogAdapter(this,
                    vaultBlogPosts.toArray(new BlogPost[vaultBlogPosts.size()]),
                    loadMoreListener, blogsRecyclerView);

            // The subtitle is one_article for a count of 1. Otherwise the number is joined
            // directly to the articles string, e.g. 3 gives "3" followed by that text.
            String subTitle = vaultStore.getSavedPosts().length < 0 ? getString(R.string.zero_articles)
                    : vaultStore.getSavedPosts().length == 1 ? getString(R.string.one_article)
                    : vaultStore.getSavedPosts().length
                    + getString(R.string.articles);

            UiUtils.setupBackToolbar(toolbar, getString(R.string.saved_articles),
                    subTitle).setOnClickListener(backClickListener);
            blogsRecyclerView.setAdapter(blogListAdapter);
            if (vaultBlogPosts.size() == 0) {
                showEmptyState();
            } else {
                showContent();
            }
        } else {
            String subTitle = vaultStore.getSavedPosts().length < 0 ? getString(R.string.zero_articles)
                    : vaultStore.getSavedPosts().length == 1 ? getString(R.string.one_article) : vaultStore.getSavedPosts().length
                    + getString(R.string.articles);

            UiUtils.setupBackToolbar(toolbar, getString(R.string.saved_articles), subTitle).setOnClickListener(backClickListener);
            blogListAdapter.addPosts(vaultBlogPosts);
            if (vaultBlogPosts.size() == 0) {
                showEmptyState();
            } else {
                showContent();
            }
        }
    }

    /**
     * With sync enabled, it always requests offset 0 with limit 20, using the in-memory id list.
     * Otherwise it uploads locally saved posts not marked synced, and does nothing if there are
     * none.
     */
    private void fetchPosts() {
        if (vaultStore.isBlogSyncEnabled()) {
            String[] savedPostIds = this.savedPostIds.toArray(new String[0]);
            requestPosts(savedPostIds, 0, 20);
        } else {
            ArrayList<BlogPost> unSyncedPost = loadUnsyncedPosts();
            if (unSyncedPost != null) {
                if (unSyncedPost.size() > 0)
                    syncLocalPosts(unSyncedPost);
            }
        }
    }

    /**
     * getNewPosts controls the server round trip and updateAdapter controls the immediate redraw.
     * When the store has no id array, it returns before touching any state.
     */
    private void loadSavedPosts(boolean getNewPosts, boolean updateAdapter) {
        String[] savedPostIds = vaultStore.getSavedPosts();
        if (savedPostIds == null)
            return;

        vaultBlogPosts = new ArrayList<>();
        this.savedPostIds = new ArrayList<>(Arrays.asList(savedPostIds));

        // Walks the ids from last to first, so stored ids [a, b, c] are listed as c, b, a, showing
        // the most recently added id first.
        for (int i = savedPostIds.length; i > 0; --i) {
            BlogPost blogPost = vaultStore.getPost(savedPostIds[i - 1], false);
            if (blogPost == null) {
                Common.logError(getString(R.string.did_not_find_saved_post));
            } else {
                // A saved id whose post is missing is left out of the list.
                vaultBlogPosts.add(blogPost);
            }
        }

        if (getNewPosts) {
            if (vaultStore.isBlogSyncEnabled()) {
                requestPosts(savedPostIds, 0, 20);
            } else {
                ArrayList<BlogPost> unSyncedPost = loadUnsyncedPosts();
                if (unSyncedPost != null) {
                    if (unSyncedPost.size() > 0)
                        syncLocalPosts(unSyncedPost);
                }
            }
        }

        if (updateAdapter)
            updateAdapter();
    }

    /**
     * Marks every received post as synced and appends those not already present, with duplicates
     * found through List.contains and therefore BlogPost.equals. Each new id is also added to
     * savedPostIds, so the next fetch asks for it too.
     */
    public void addSyncedPosts(EventSyncBlogPosts event) {
        if (vaultBlogPosts == null) {
            vaultBlogPosts = new ArrayList<>();
        }

        if (event.data != null && event.data.vaultBlogPosts != null) {
            for (int i = 0; i < event.data.vaultBlogPosts.length; i++) {
                event.data.vaultBlogPosts[i].synced = true;
                if (!vaultBlogPosts.contains(event.data.vaultBlogPosts[i])) {
                    vaultBlogPosts.add(event.data.vaultBlogPosts[i]);

                    if (!savedPostIds.contains(event.data.vaultBlogPosts[i].id)) {
                        savedPostIds.add(event.data.vaultBlogPosts[i].id);
                    }
                }
            }
        }
    }

    /**
     * Removes every list entry whose id matches a deleted id, and drops that id from savedPostIds.
     */
    public void removeDeletedPosts(EventSyncBlogPosts event) {
        for (String postId : event.data.deletedPids) {
            if (vaultBlogPosts != null) {
                for (int i = 0; i < vaultBlogPosts.size(); i++) {
                    // After a removal the index still advances, so a directly following entry with
                    // the same id is skipped.
                    if (vaultBlogPosts.get(i).id.equals(postId)) {
                        BlogPost removedPost = vaultBlogPosts.get(i);
                        vaultBlogPosts.remove(removedPost);
                        if (savedPostIds.contains(removedPost.id)) {
                            savedPostIds.remove(removedPost.id);
                        }
                    }
                }
            }
        }
    }

    /**
     * A null id array is replaced by the store's current ids. Ids are joined with commas and no
     * spaces, e.g. [a, b, c] becomes "a,b,c", and an empty array gives an empty string.
     */
    public void requestPosts(String[] savedPostIds, int offset,
                             int limit) {
        if (savedPostIds == null) {
            savedPostIds = vaultStore.getSavedPosts();
        }

        String vaultPostsCsv = "";
        for (int i = 0; i < savedPostIds.length; ++i) {
            vaultPostsCsv += (i == 0 ? savedPostIds[i] : ("," + savedPostIds[i]));
        }

        String readPostsCsv = "";
        // Deleted ids are sent with the saved ids; a null array gives an empty string rather than
        // being skipped.
        String[] readPostIds = vaultStore.getDeletedPostIds();
        if (readPostIds != null) {
            for (int i = 0; i < readPostIds.length; ++i) {
                readPostsCsv += (i == 0 ? readPostIds[i] : ("," + readPostIds[i]));
            }
        }
        blogSyncRequest.syncVaultBlogPosts(this, vaultPostsCsv, readPostsCsv,
                AppPreferences.getUserId(), offset, limit, false);
    }

    /**
     * Shows a progress dialog whose message has {count} replaced by the number of posts, e.g. "4",
     * then uploads them for the current user.
     */
    public void syncLocalPosts(ArrayList<BlogPost> unSyncedPosts) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle(getString(R.string.syncing_your_read_articles));
        loadingDialog.setMessage(getString(R.string.saving_n_read_articles).replace("{count}", unSyncedPosts.size()
                + ""));
        loadingDialog.show();
        blogSyncRequest.uploadVaultBlogPosts(this, AppPreferences.getUserId(), unSyncedPosts);
    }

    /**
     * Merges posts when count is above zero; otherwise it restores the load-more label and reports
     * the end only for user-started loads. loadingMore is cleared in both cases. Deletions are
     * applied afterwards, so a post both returned and deleted ends up removed.
     */
    public void onEventMainThread(EventSyncBlogPosts event) {
        if (event != null) {
            boolean adapterNeedsUpdate = false;

            if (event.data.count > 0) {
                adapterNeedsUpdate = true;
                addSyncedPosts(event);
            } else {
                if (loadMoreView != null)
                    loadMoreView.setText(getString(R.string.load_more_arrow));
                if (loadingMore) {
                    Common.showError(VaultBlogsActivity.this, getString(R.string.no_more_articles_to_load));
                }
            }

            loadingMore = false;

            if (event.data.deletedPids != null && event.data.deletedPids.length > 0) {
                adapterNeedsUpdate = true;
                removeDeletedPosts(event);
            }

            // When posts remain, the non-empty branch also calls updateAdapter, which refreshes
            // the subtitle and passes the list to the adapter once more.
            if (adapterNeedsUpdate) {
                blogListAdapter.addPosts(vaultBlogPosts);
                blogListAdapter.notifyDataSetChanged();
                if (vaultBlogPosts.size() == 0) {
                    showEmptyState();
                } else {
                    showContent();
                    updateAdapter();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Reloads from the store with a network request each time the activity comes to the front,
        // so posts saved or deleted elsewhere appear.
        super.onResume();
        loadSavedPosts(true, true);
    }

    @Override
    protected void onStart() {
        // Registering here and unregistering in onStop keeps EventBus delivery to the visible
        // lifetime of the activity.
        super.onStart();
        Analytics.trackScreenChange(new EventParam("Saved Articles", "Saved Articles", true), this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses its own BookmarkStore built on the application context instead of the field. It returns
     * an empty list, never null, when there are no ids or no unsynced posts.
     */
    public ArrayList<BlogPost> loadUnsyncedPosts() {
        BookmarkStore vaultStore = new BookmarkStore(getApplicationContext());
        String[] savedPostIds = vaultStore.getSavedPosts();
        ArrayList<BlogPost> unSyncedPosts = new ArrayList<>();
        if (savedPostIds != null) {
            if(savedPostIds.length > 0) {
                for (int i = 0; i < savedPostIds.length; i++) {
                    BlogPost blogPost = vaultStore.getPost(savedPostIds[i], true);
                    if (blogPost != null && !blogPost.synced) {
                        unSyncedPosts.add(blogPost);
                    }
                }
            }
        }
        return unSyncedPosts;
    }

    /**
     * Only DELETED_BLOG_POST is acted on. It redraws from the store without a server request;
     * other success types are ignored.
     */
    public void onEventMainThread(EventSuccess event) {
        switch (event.type) {
            case DELETED_BLOG_POST:
                loadSavedPosts(false, true);
                break;
        }
    }

    public void onEventMainThread(EventOpenBlogPostActivity event) {
        // The category name is looked up by ttid. When it is null or empty, the post title is
        // shown instead.
        String categoryName = CourseCatalog.categoryNames.get(event.post.ttid);

        String nameShown = TextUtils.isEmpty(categoryName) ? event.post.title : categoryName;
        // Word count and date are turned into strings by concatenation.
        BlogPostActivity.startWithExtras(this, event.post.id, event.post.title, event.post.getCategoryId(), event.post.content, "" + event.post.word_count,
                "" + event.post.date, "0", event.post.ttid, nameShown, event.post.slug);
    }

    /**
     * Any String posted on the bus triggers this handler, whatever its content. It only refreshes
     * the subtitle count and does not set the back listener again.
     */
    public void onEventMainThread(String event) {
        String subTitle = vaultStore.getSavedPosts().length < 0 ? getString(R.string.zero_articles)
                : vaultStore.getSavedPosts().length == 1 ? getString(R.string.one_article) : vaultStore.getSavedPosts().length
                + getString(R.string.articles);
        UiUtils.setupBackToolbar(toolbar, getString(R.string.saved_articles), subTitle);
    }
}
