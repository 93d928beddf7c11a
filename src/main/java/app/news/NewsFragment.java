/*
 * Hosts the news list and serves as the view its presenter drives. Creating NewsPresenterImpl in
 * onCreateView makes it call attachPresenter, which starts loading page 0. Results come back
 * through showPosts or showError, and scrolling toward the end requests later pages through
 * loadPage. The first page builds the adapter and the pagination listener, later pages are
 * appended, and a pull-to-refresh clears the list before the new first page goes in. A dismissible
 * banner slides in on every start, and analytics events track opening, the banner click and the
 * screen becoming visible.
 */
package app.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.attributes.TextValueHolder;

import app.blogs.BlogRepository;
import app.course.CourseCatalog;
import app.toast.PaginationScrollListener;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.CaFeedPopupImpressionEvent;
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEventData;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.attributes.BradeLorReadAttributes;
import com.dornerio.tbapp.android.blog.BlogPostActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.BaseUiChannels;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.resource_module.R;

/**
 * Interface to display articles to the user.
 */
public class NewsFragment extends BaseFragment implements NewsView, ArticleSaveListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    View emptyErrorContainer;
    View noNetworkContainer;
    View noQuizContainer;
    private NewsAdapter adapter;
    View progressBar;

    ConstraintLayout bradeLorLauncher;
    TextView clickHereText;
    ImageView closeButton;

    NewsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_news, container, false);

        // These lookups must come before the presenter is created. Its constructor starts loading
        // at once, which calls setLoading on the progress bar, the containers and the list.
        recyclerView = (RecyclerView) view.findViewById(com.dornerio.tbapp.R.id.blog_list);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(com.dornerio.tbapp.R.id.blog_list_pull_to_refresh);
        emptyErrorContainer = view.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        noNetworkContainer = view.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        noQuizContainer = view.findViewById(com.dornerio.tbapp.R.id.empty_state_no_quiz_container);
        progressBar = view.findViewById(com.dornerio.tbapp.R.id.progress_bar);

        bradeLorLauncher = view.findViewById(com.dornerio.tbapp.R.id.ca_news_launcher_cl);
        clickHereText = view.findViewById(com.dornerio.tbapp.R.id.click_here_tv);
        closeButton = view.findViewById(com.dornerio.tbapp.R.id.close_iv);

        // the presenter attaches itself to this view
        new NewsPresenterImpl(getContext(), this, new BlogRepository(getContext()));

        // Refresh reruns start2, which requests page 0 again. showPosts then sees the spinner
        // still running and replaces the list instead of appending to it.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewsFragment.this.presenter.start2();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(bradeLorLauncher, false);
            }
        });

        // The banner click publishes its read attributes on BaseUiChannels, together with the
        // context.
        clickHereText.setOnClickListener(view1 -> launchNewsPopup(view1));

        //tracking popup impression
        trackNewsOpened();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the presenter from EventBus so that bus events stop reaching a destroyed
        // view.
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner slides back in on every start, even after the close button has hidden it.
        animateView(bradeLorLauncher, true);
    }
    private void trackNewsOpened(){
        TextValueHolder textValueHolder = new TextValueHolder();
        textValueHolder.setText("News");
        Analytics.trackEvent(new CaFeedPopupImpressionEvent(textValueHolder), getContext());
    }
    private void launchNewsPopup(View view){
        BradeLorReadAttributes bradeLorReadAttributes = new BradeLorReadAttributes();
        bradeLorReadAttributes.setScreen("News");
        bradeLorReadAttributes.setModule("Popup");

        BaseUiChannels.INSTANCE.publishSelectedChannel(new kotlin.Pair<>(getContext(),new AnalyticsEventData(bradeLorReadAttributes)));
    }

    @Override
    public void onDataChanged(String posttId) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPosts(BlogPost[] posts) {
        recyclerView.setVisibility(View.VISIBLE);
        // Read before it is reset, because it decides below whether this page replaces the list.
        boolean refreshing = swipeRefresh.isRefreshing();
        swipeRefresh.setRefreshing(false);
        // A new adapter is needed on the first page and whenever the RecyclerView no longer holds
        // this one, as after the view is recreated while the fragment keeps its adapter field.
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            adapter = new NewsAdapter(getContext(), this, posts);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

            PaginationScrollListener paginationScrollListener = new PaginationScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int totalItemsCount, int page, RecyclerView view) {
                    // By position the second argument is the list's item count: less the
                    // loading row, it is the count of posts shown, which the next request skips.
                    presenter.loadPage(page - 1);
                }
            };
            // setOnScrollListener fills a single listener slot, so a rebuilt adapter leaves no
            // older pagination listener behind.
            recyclerView.setOnScrollListener(paginationScrollListener);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            // Only a refresh clears the list, so page 0 replaces it. Pagination results are
            // appended after the loading row is dropped.
            if (refreshing) {
                adapter.clear();
            }
            adapter.appendPosts(posts);
        }

    }

    @Override
    public void onSaveRequested(BlogPost post) {
        presenter.saveArticle(post);
    }

    @Override
    public void attachPresenter(NewsPresenter presenter) {
        // Called from the presenter's constructor, so loading begins as soon as the fragment
        // creates the presenter.
        this.presenter = presenter;
        presenter.start2();
    }

    @Override
    public void showArticleSaved() {
        Common.showShortToast(getContext(), getResources().getString(R.string.article_saved));
    }

    @Override
    public void showError(String text) {
        // Also reached when a page comes back empty. By then setLoading(false) has shown the list
        // again, so the posts already on screen stay.
        swipeRefresh.setRefreshing(false);
        Common.showError(getContext(), text);
    }

    public void animateView(View view, boolean animation) {
        // true slides the view in and shows it; false slides it out and removes it from the
        // layout.
        if (animation) {
            view.setAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_in_from_bottom));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_to_bottom));
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the progress bar. In both cases all empty states are hidden; the list is
     * hidden while loading and shown again after, so an empty later page keeps the posts shown.
     *
     * @param loading Loading state.
     */
    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyErrorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        noQuizContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openBlogPost(EventOpenBlogPostActivity event) {
        // The category name for the post's ttid is used as the display title when present. A
        // missing or empty name falls back to the post title. Numeric fields reach the activity as
        // strings.
        String displayTitle = CourseCatalog.categoryNames.get(event.post.ttid);
        if (TextUtils.isEmpty(displayTitle))
            displayTitle = event.post.title;
        BlogPostActivity.start(getContext(), event.post.id, event.post.title, event.post.getCategoryId(), event.post.content, event.post.word_count + "", event.post.date + "", "0", event.post.ttid, displayTitle, event.post.slug);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks the screen each time the fragment becomes visible to the user, such as when it is
        // paged into view.
        if (isVisibleToUser) {
            Analytics.trackScreenChange(new EventParam("GK & Current Affairs"), getActivity());
        }
    }
}
