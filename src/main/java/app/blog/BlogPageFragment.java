/*
 * Shows one tab of blog posts, chosen by the integer "position" argument: 0 lists all posts page
 * by page, 1 lists posts of followed test types, and 2 lists saved posts merged with a server
 * sync. Loads start from onResume, from pull-to-refresh and from the load-more footer. Results
 * come back as EventBus events (EventGsonBlogPosts, EventSyncBlogPosts, EventSuccess), which are
 * handled on the main thread while the fragment is registered between onStart and onStop. Both
 * paths feed one BlogAdapter through updateAdapter, and setCardVisibility swaps the list for a
 * placeholder card when there is nothing to show.
 */
package app.blog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.goalstate.AppPreferences;
import app.goalstate.BookmarkStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.HomeScreenView;
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventGsonBlogPosts;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSyncBlogPosts;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.volley.BlogApi;
import com.dornerio.tbapp.volley.VaultApi;

import app.eventbus.ErrorEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Class to display a list of posts.
 */
public class BlogPageFragment extends BaseFragment {
    private BlogApi apiClient;
    private BlogAdapter adapter;
    private BookmarkStore dataManager;
    private VaultApi volleyService;
    private View cardView;
    private ImageView cardImage;
    private TextView cardText;
    private TextView followCategoriesButton;
    /**
     * Tab index read from the arguments (0 all, 1 following, 2 saved); it picks the branch in
     * loadBlogPosts, setCardVisibility and every event handler.
     */
    private int position;
    private RecyclerView recyclerView;
    /**
     * Saved-tab list: loadSavedPosts rebuilds it, the sync handlers add to or remove from it, and
     * showBlogList and the sync handler copy it into the adapter.
     */
    private ArrayList<BlogPost> blogPosts;
    /**
     * Ids of the posts in the saved tab, kept in step with blogPosts and sent to fetchBlogPosts
     * when loadBlogPosts syncs tab 2.
     */
    private ArrayList<String> savedPids;
    /**
     * Set when loadBlogPosts starts a saved-tab sync, so that an empty reply shows the "no more
     * articles" toast; each tab-2 sync event that carries data clears it.
     */
    private boolean loadingMore = false;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Footer label captured on its last click; the result handlers set it back to the load-more
     * arrow.
     */
    private TextView loadMoreView;
    /**
     * Static, so every instance's onCreate overwrites the same shared array; it stays empty until
     * the first onCreate runs.
     */
    public static String[] categoryTitles = new String[0];
    private View.OnClickListener loadMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The label is looked up inside the clicked footer so it can read "loading" until a
            // result event resets it.
            loadMoreView = (TextView) v.findViewById(R.id.read_more);
            loadMoreView.setText(getString(com.dornerio.tbapp.resource_module.R.string.loading));
            // The item count minus one becomes the page argument: with 11 items shown, the request
            // asks for page 10 with limit 10.
            loadBlogPosts(adapter.getItemCount() - 1, 10, LoadingInterface.DUMMY);
        }
    };

    private void loadCategoryTitles() {
        categoryTitles = new String[]{
                getString(com.dornerio.tbapp.resource_module.R.string.all_title),
                getString(com.dornerio.tbapp.resource_module.R.string.following),
                getString(com.dornerio.tbapp.resource_module.R.string.saved_title)};

    }

    /**
     * Tabs 0 and 1 (when blogs are followed) ask BlogApi for posts and get EventGsonBlogPosts
     * back. Tab 2 either syncs saved posts through fetchBlogPosts or hands the activity's cached
     * posts back to it. The loading callback reaches only BlogApi.
     */
    private void loadBlogPosts(int page, int limit, LoadingInterface loading) {
        switch (position) {
            case 0:
                apiClient.fetchPostsPage(getActivity(), page, limit, loading);
                break;
            case 1:
                // With no followed blogs, refresh is switched off and the list is emptied, so the
                // follow card with its categories button takes its place.
                String[] testTypes = dataManager.getFollowingBlogs();
                if (testTypes != null && testTypes.length > 0) {
                    apiClient.fetchPostsByTestTypes(getActivity(), testTypes, page, limit, loading);
                } else {
                    swipeRefresh.setEnabled(false);
                    swipeRefresh.setRefreshing(false);
                    if (adapter != null) {
                        adapter.clearPosts();
                        // An empty update leaves the count at 0 and so shows the card; the next
                        // call repeats this so the card also appears when no adapter exists yet.
                        updateAdapter(new ArrayList<>());
                    }
                    setCardVisibility(View.VISIBLE);
                }
                // This check also sets the preference, so the prompt appears at most once while
                // the flag stays set. It runs whether or not any blogs are followed.
                if (shouldShowCategoryDialog()) {
                    BlogForYouDialog blogForYouDialog = new BlogForYouDialog(getContext()) {
                        @Override
                        public void onOptionSelected(int optionId) {
                            if (optionId == R.id.categories_button) {
                                BlogCategoryActivity.Companion.launch(getContext());
                                dismiss();
                            } else if (optionId == R.id.doitlater_button) {
                                dismiss();
                            }
                        }
                    };
                    if (!blogForYouDialog.isShowing()) {
                        blogForYouDialog.show();
                    }
                }
                break;
            case 2:
                // With sync on, the spinner is forced on and loadingMore is set. The ids come from
                // savedPids, or an empty array before loadSavedPosts has run, which fetchBlogPosts
                // does not replace because it is not null.
                if (dataManager.isBlogSyncEnabled()) {
                    if (!swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(true);
                    }
                    this.loadingMore = true;
                    fetchBlogPosts(savedPids == null ? new String[0] : savedPids.toArray(new String[0]), 0, 20);
                } else {
                    // With sync off the posts come from the host activity, which must be a
                    // HomeScreenView or the cast throws.
                    ArrayList<BlogPost> blogPosts = ((HomeScreenView) getActivity()).getBlogPosts();
                    if (blogPosts != null && blogPosts.size() > 0) {
                        ((HomeScreenView) getActivity()).showBlogPosts(blogPosts);
                    }
                }
                break;
        }
    }

    /**
     * Stores the tab index under "position", where onCreate reads it back; a fragment built
     * without this factory has no arguments there.
     */
    public static BlogPageFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        BlogPageFragment blogFragment = new BlogPageFragment();
        blogFragment.setArguments(bundle);
        return blogFragment;
    }

    /**
     * Adds posts to whatever the adapter already holds, so callers that want a replacement call
     * clearPosts first. The card is chosen from the adapter's total count, not from the size of
     * posts.
     */
    private void updateAdapter(ArrayList<BlogPost> posts) {
        adapter.addPosts(posts);
        if (adapter.getItemCount() == 0) {
            setCardVisibility(View.VISIBLE);
        } else {
            setCardVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * VISIBLE hides the list and fills the card for the current tab: only tab 1 shows the follow
     * button, and tab 2 gets its own image. Any other value, or VISIBLE on a position outside 0 to
     * 2, ends by showing the list.
     */
    private void setCardVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            swipeRefresh.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            followCategoriesButton.setVisibility(View.INVISIBLE);
            cardImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_pager_cards_follow);
            // Each case returns so that the two lines at the end cannot hide the card it just set
            // up.
            switch (position) {
                case 0:
                    cardText.setText(com.dornerio.tbapp.resource_module.R.string.blog_card_view_text_all);
                    return;
                case 1:
                    cardText.setText(com.dornerio.tbapp.resource_module.R.string.blog_card_view_text_follow);
                    followCategoriesButton.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    cardImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_pager_cards_save);
                    cardText.setText(com.dornerio.tbapp.resource_module.R.string.blog_card_view_text_save);
                    return;
            }
        }
        // Any other position falls back to showing the list.
        cardView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the saved list in reverse order of stored ids, so the last saved post comes first.
     * A null post is logged and skipped. showMessage starts a sync or reuses the activity's
     * posts; checkApi redraws the list.
     */
    private void loadSavedPosts(boolean showMessage, boolean checkApi) {
        // A null id array leaves blogPosts and savedPids unchanged and skips both the sync and the
        // redraw.
        String[] posts = dataManager.getSavedPosts();
        if (posts == null) {
            return;
        }
        blogPosts = new ArrayList<>();
        savedPids = new ArrayList<>(Arrays.asList(posts));
        // With three stored ids the loop reads indexes 2, 1 and 0.
        for (int i = posts.length; i > 0; i--) {
            BlogPost post = dataManager.getPost((posts[i - 1]), false);
            if (post == null) {
                Common.logError("Did not find saved post");
            } else {
                blogPosts.add(post);
            }
        }
        if (showMessage) {
            if (dataManager.isBlogSyncEnabled()) {
                // The full stored id array is synced from offset 0 with a limit of 20.
                fetchBlogPosts(posts, 0, 20);
            } else {
                ArrayList<BlogPost> blogPosts2 = ((HomeScreenView) getActivity()).getBlogPosts();
                if (blogPosts2 != null && blogPosts2.size() > 0) {
                    ((HomeScreenView) getActivity()).showBlogPosts(blogPosts2);
                }
            }
        }
        if (checkApi) {
            showBlogList();
        }
    }

    /**
     * Returns true only while the preference is unset, and sets it in the same call. After the
     * first call, the dialog counts as shown whether or not it is displayed.
     */
    private boolean shouldShowCategoryDialog() {
        if (AppPreferences.isBlogForYouDialogShown()) {
            return false;
        }
        AppPreferences.setBlogForYouDialogShown(true);
        return true;
    }

    /**
     * Marks each incoming post as synced and adds to blogPosts those it does not already contain
     * (by equals), recording each new id in savedPids once. Posts already in the list are left
     * where they are.
     */
    public void addVaultPosts(EventSyncBlogPosts event) {
        if (blogPosts == null) {
            blogPosts = new ArrayList<>();
        }
        if (event.data != null && event.data.vaultBlogPosts != null) {
            for (int i = 0; i < (event.data.vaultBlogPosts).length; i++) {
                (event.data.vaultBlogPosts[i]).synced = true;
                if (!blogPosts.contains((event.data.vaultBlogPosts[i]))) {
                    this.blogPosts.add((event.data.vaultBlogPosts[i]));
                    if (!savedPids.contains((event.data.vaultBlogPosts[i]).id)) {
                        savedPids.add((event.data.vaultBlogPosts[i]).id);
                    }
                }
            }
        }
    }

    /**
     * For each deleted id, drops posts with that id from blogPosts and the id from savedPids. It
     * reads deletedPids without a null check, which the sync handler performs before calling it.
     */
    public void removeDeletedPosts(EventSyncBlogPosts event) {
        for (String s : event.data.deletedPids) {
            if (this.blogPosts != null) {
                for (int j = 0; j < this.blogPosts.size(); j++) {
                    if (blogPosts.get(j).id.equals(s)) {
                        String pid = blogPosts.get(j).id;
                        blogPosts.remove(blogPosts.get(j));
                        if (savedPids.contains(pid)) {
                            savedPids.remove(pid);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the saved ids and the locally deleted ids into comma-separated strings and asks
     * VaultApi to sync; the reply arrives as EventSyncBlogPosts. For example, ["a", "b"] becomes
     * "a,b", and a single id gets no comma. A null posts argument is replaced by the stored saved
     * ids.
     */
    public void fetchBlogPosts(String[] posts, int offset, int limit) {
        if (posts == null) {
            posts = dataManager.getSavedPosts();
        }
        String pids = "";
        for (int i = 0; i < (posts).length; i++) {
            pids += (i == 0) ? (posts)[i] : ("," + (posts)[i]);
        }
        String vpids = "";
        // A null result leaves the deleted-id list blank.
        String[] vaultpids = dataManager.getDeletedPostIds();
        if (vaultpids != null) {
            for (int i = 0; i < (vaultpids).length; i++) {
                vpids += (i == 0) ? (vaultpids)[i] : ("," + (vaultpids)[i]);
            }
        }
        // Sends the stored token together with the caller's offset and limit, and false as the
        // last argument.
        volleyService.syncVaultBlogPosts(getActivity(), pids, vpids, AppPreferences.getToken(), offset, limit, false);
    }

    /**
     * Requires blogPosts to be non-null. The adapter is cleared and then refilled from
     * blogPosts.
     */
    public void showBlogList() {
        // The adapter is created and attached to the recycler view only the first time; its
        // starting array is replaced anyway by the clear and refill below.
        if (adapter == null) {
            adapter = new BlogAdapter(getActivity(), blogPosts.toArray(new BlogPost[blogPosts.size()]), loadMoreListener, recyclerView);
            recyclerView.setAdapter(adapter);
        }
        adapter.setTabIndex(position);
        adapter.clearPosts();
        updateAdapter(blogPosts);
        // Recomputes the card from blogPosts' size, after updateAdapter already chose it from the
        // adapter count.
        if (blogPosts.size() == 0) {
            setCardVisibility(View.VISIBLE);
        } else {
            setCardVisibility(View.GONE);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The store is created here, after onCreateView; the loads that use it start from
        // onResume, which comes later.
        dataManager = new BookmarkStore(getActivity());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; without them, getArguments() returns null and this
        // line throws.
        position = getArguments().getInt("position");
        // Runs on every creation and rewrites the shared static titles.
        loadCategoryTitles();
    }

    /**
     * Creates the API clients and binds the views. The card stays visible until a result hides it.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pager_blog, container, false);
        apiClient = new BlogApi();
        volleyService = new VaultApi();
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.blog_list_pull_to_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A pull reloads from page 0 with limit 10; the reply goes through the
                // EventGsonBlogPosts handler.
                loadBlogPosts(0, 10, LoadingInterface.DUMMY);
            }
        });
        swipeRefresh.setColorSchemeResources(com.dornerio.tbapp.analytics.R.color.testbook_blue, com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1, com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.blog_list);
        cardView = rootView.findViewById(R.id.blog_card_view);
        cardImage = (ImageView) rootView.findViewById(R.id.blog_card_image);
        cardText = (TextView) rootView.findViewById(R.id.blog_card_text);
        followCategoriesButton = (TextView) rootView.findViewById(R.id.blog_follow_categories_button);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setCardVisibility(View.VISIBLE);
        followCategoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlogCategoryActivity.Companion.launch(getActivity());
                getActivity().overridePendingTransition(
                        com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                        com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    /**
     * Reports errors posted on the bus to Crashlytics.
     */
    public void onEvent(ErrorEvent e) {
        FirebaseCrashlytics.getInstance().recordException(e.error);
    }

    /**
     * Stops the spinner on any sync reply, but only tab 2 changes its lists. A positive count
     * merges the posts; otherwise the footer is reset and a toast appears if loadingMore is set.
     * Deleted ids are then removed, and the adapter, which must exist by then, is redrawn only if
     * something changed.
     */
    public void onEventMainThread(EventSyncBlogPosts event) {
        if (event == null) {
            return;
        }
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (event.data != null && position == 2) {
            boolean updated = false;
            if (event.data.count > 0) {
                addVaultPosts(event);
                updated = true;
            } else {
                if (loadMoreView != null) {
                    loadMoreView.setText(com.dornerio.tbapp.resource_module.R.string.load_more_arrow);
                }
                if (loadingMore) {
                    Common.showToast(getActivity(), getString(com.dornerio.tbapp.resource_module.R.string.no_more_articles_to_load));
                }
            }
            // Cleared on every tab-2 reply that carries data, so only the first reply after a sync
            // started by loadBlogPosts can show the toast.
            loadingMore = false;
            if (event.data.deletedPids != null && event.data.deletedPids.length > 0) {
                removeDeletedPosts(event);
                updated = true;
            }
            if (updated) {
                adapter.clearPosts();
                updateAdapter(blogPosts);
            }
        }
    }

    /**
     * On tab 1, refresh is enabled only when the adapter has items. Tab 2 then rebuilds from the
     * store with a sync and a redraw; the other tabs reload page 0 with a callback that shows the
     * spinner only while the list is empty.
     */
    public void onResume() {
        super.onResume();
        // Show card view if no posts are present
        if (adapter != null && adapter.getItemCount() != 0) {
            setCardVisibility(View.GONE);
            if (position == 1) {
                swipeRefresh.setEnabled(true);
            }
        } else {
            if (position == 1) {
                swipeRefresh.setEnabled(false);
            }
            setCardVisibility(View.VISIBLE);
        }
        if (position == 2) {
            swipeRefresh.setEnabled(true);
            loadSavedPosts(true, true);
        } else {
            loadBlogPosts(0, 10, new LoadingInterface() {
                @Override
                public void endLoading() {
                    swipeRefresh.setRefreshing(false);
                }

                @Override
                public void startLoading(String message) {
                    // The spinner appears only for a first load, not when rows are already shown.
                    if (adapter == null || adapter.getItemCount() == 0) {
                        swipeRefresh.setRefreshing(true);
                    }
                }

                @Override
                public void show() {
                    // no-op
                }

                @Override
                public void setMessage(String message) {
                    // no-op
                }
            });
        }
        // Posts a plain String on the default bus; any registered String subscriber receives it.
        EventBus.getDefault().post("Check Blog Post");
    }

    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Saving or deleting a post makes tab 2 rebuild from the store without a sync, while the other
     * tabs redraw their existing rows. Other event types are ignored, and an empty String is
     * posted after the handled ones.
     */
    public void onEventMainThread(EventSuccess event) {
        switch (event.type) {
            case SAVED_BLOG_POST:
            case DELETED_BLOG_POST:
                if (position == 2) {
                    loadSavedPosts(false, true);
                } else if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post("");
                break;
        }
    }

    /**
     * Every instance receives each result; only the one whose position equals event.page uses a
     * successful result. The first result creates the adapter directly from event.data, and later
     * non-empty results are added to it. After any success the card is hidden, even for empty
     * data. After a failure the card follows the adapter count, and the spinner always stops.
     */
    public void onEventMainThread(EventGsonBlogPosts event) {
        if (loadMoreView != null) {
            loadMoreView.setText(getString(com.dornerio.tbapp.resource_module.R.string.load_more_arrow));
        }
        if (event.success) {
            if (position == event.page) {
                if (adapter == null) {
                    adapter = new BlogAdapter(getActivity(), event.data, loadMoreListener, recyclerView);
                    adapter.setTabIndex(position);
                    recyclerView.setAdapter(adapter);
                } else if ((event.data != null && event.data.length > 0)) {
                    updateAdapter(new ArrayList<BlogPost>(Arrays.asList(event.data)));
                }
                setCardVisibility(View.GONE);
            }
        } else {
            if (adapter == null || adapter.getItemCount() == 0) {
                setCardVisibility(View.VISIBLE);
            } else {
                setCardVisibility(View.GONE);
            }
        }
        swipeRefresh.setRefreshing(false);
    }
}
