/*
 * Shows the practice sections and chapters of one tab, with recently opened chapters prepended and
 * a search field over the chapters. Data comes from the PracticeLoadState owner through setData,
 * which stores sections, chapter map, exam id and tab name and calls refreshList. refreshList
 * returns early until onCreateView has set recyclerView, and onCreateView calls it itself when
 * chapterMap is present, so the list gets built whether setData runs before or after the view
 * exists. Each refresh builds a new PracticeListRecyclerAdapter, and loadRecentChapters then
 * inserts rows from RecentChaptersDao at the top. Without data, refreshList picks a spinner, an
 * error view or a no-network view from the listener's retry counts and the network state.
 */
package com.dornerio.tbapp.android.practise;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.PracticeService;

import app.goalstate.AppPreferences;
import app.image.AnimationUtils2;
import app.practice.PracticeTabsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dao.RecentChaptersDao;

public class PracticeListFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    /**
     * Null until onCreateView; refreshList and loadRecentChapters treat null as the view not being
     * created yet.
     */
    RecyclerView recyclerView;
    private String tabName;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Together with chapterMap, must be non-null for refreshList to build the list; otherwise it
     * shows a loading or error state.
     */
    private ArrayList<PracticeSection> sections;
    private HashMap<String, Chapter> chapterMap;
    /**
     * Replaced on every successful refreshList and null before the first one; the search handlers
     * and loadRecentChapters check for null.
     */
    private PracticeListRecyclerAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Passed to Common.openChapterPractice when a chapter row is tapped.
     */
    private String examId;
    View noVideosView;
    View errorView;
    View noNetworkView;

    /**
     * The chapter click, both retry buttons and refreshList's no-data branch call it without a
     * null check, so it must be set before data, view or clicks arrive.
     */
    private PracticeTabsFragment.PracticeLoadState listener;

    public PracticeListFragment() {
    }

    /**
     * Sets the listener that loads the practice data
     * @param listener
     */
    public void setListener(PracticeTabsFragment.PracticeLoadState listener) {
        this.listener = listener;
    }

    /**
     * Supplies the data shown in the list
     * @param sections
     * @param chapterMap
     */
    public void setData(ArrayList<PracticeSection> sections, HashMap<String, Chapter> chapterMap, String examId, String tabName) {
        this.sections = sections;
        this.chapterMap = chapterMap;
        this.examId = examId;
        this.tabName = tabName;
        // No fade-in here; if the view does not exist yet this call does nothing and onCreateView
        // rebuilds the list later.
        refreshList(false);
    }

    /**
     * Every chapter row's tag is read as a PracticeListRecyclerAdapter.ChapterTag, which carries
     * the chapter and its recent flag.
     */
    private View.OnClickListener chapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click is logged as a "Recent Chapters" click only when the recent flag is set.
            boolean recent = ((PracticeListRecyclerAdapter.ChapterTag)view.getTag()).recent;
            if (recent) {
                Analytics.trackEvent(new ClickEvent("Practice", "Recent Chapters", "Chapter",((PracticeListRecyclerAdapter.ChapterTag)view.getTag()).chapter.chapterName), getActivity());
            }
            // Practice opens for the stored examId, then the listener is asked for a refresh.
            Common.openChapterPractice(view.getContext(), ((PracticeListRecyclerAdapter.ChapterTag)view.getTag()).chapter, examId);
            listener.requestRefresh();
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.chapters_list, menu);
        searchMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        // Rebuilds the whole list with animation, which drops any filter, and collapses the item;
        // returning true tells SearchView the close was handled so its default close steps are
        // skipped.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                refreshList(true);
                searchMenuItem.collapseActionView();
                return true;
            }
        });
        // A view has a single click listener, so this replaces SearchView's own handling of its
        // close button; onSearchCloseClick does the same rebuild and collapse as the close
        // listener above.
        searchView.findViewById(com.intercom.input.gallery.R.id.search_close_btn).setOnClickListener(this::onSearchCloseClick);
        searchView.setQueryHint(getString(com.dornerio.tbapp.resource_module.R.string.practice_search_chapters));
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        // Finds SearchView's inner text field by its search_src_text id so text and hint are drawn
        // white.
        EditText searchEditText = searchView.findViewById(com.intercom.input.gallery.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
    }

    private void onSearchCloseClick(View view) {
        refreshList(true);
        searchMenuItem.collapseActionView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root layout's layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_practice, null);
        recyclerView = (RecyclerView) rootView.findViewById(com.dornerio.tbapp.R.id.list_practice);
        progressBar = (ProgressBar) rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        new PracticeService(AppPreferences.getUserId());

        noVideosView = rootView.findViewById(com.dornerio.tbapp.R.id.include_no_videos);

        // The spinner shows until refreshList or the no-data branch below decides what to display.
        progressBar.setVisibility(View.VISIBLE);
        errorView = rootView.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container);
        errorView.setVisibility(View.GONE);
        noNetworkView = rootView.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container);
        noNetworkView.setVisibility(View.GONE);

        noVideosView.setVisibility(View.GONE);

        // Shared by both retry buttons: it asks the listener to reload and puts the screen back
        // into its loading state.
        View.OnClickListener refreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refresh();
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
            }
        };

        errorView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(refreshListener);
        noNetworkView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(refreshListener);

        // Only chapterMap is checked here; if sections is still null, refreshList falls into its
        // loading or error branch.
        if (chapterMap != null) {
            refreshList(true);
        } else {
            // Without a chapter map at view creation, the no-practice message is shown; a later
            // setData call hides it through refreshList.
            errorView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noVideosView.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(com.dornerio.tbapp.R.id.no_video_message)).setText(R.string.no_practice_available);
        }

        //Show Menu
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A non-empty query makes chapter rows visible and filters them; an empty query rebuilds
        // the full list with animation instead. Nothing happens while the adapter is still null,
        // before data arrives.
        if (adapter != null && !query.isEmpty()) {
            adapter.setChaptersVisible(true);
            adapter.filterChapters(query);
        } else if (adapter != null) {
            refreshList(true);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only filters; chapter rows were made visible as the text was typed through
        // onQueryTextChange.
        if (adapter != null) {
            adapter.filterChapters(query);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackScreenChange(new EventParam("", "Practice-Practice", false), getActivity());

    }

    @Override
    public void onStop() {
        // Search loses focus and collapses so the screen does not return with an open search.
        if (searchView != null) {
            searchView.clearFocus();
        }
        if (searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
        super.onStop();
    }

    /**
     * Reloads the list with the data
     * @param animate - enable animations
     */
    public void refreshList(boolean animate) {
        // The no-view case; setData called before onCreateView relies on this early return.
        if (recyclerView == null) {
            return;
        }

        if (sections != null && chapterMap != null) {
            noVideosView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);

            // A new adapter and layout manager are created on every refresh, so filtering and
            // scroll position start over from the top.
            adapter = new PracticeListRecyclerAdapter(getContext(), sections, chapterMap, recyclerView, chapterClickListener,tabName);
            LinearLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            if (animate) {
                AnimationUtils2.fadeInDefault(recyclerView);
            }
            // Recent chapters are looked up for the exam stored in AppPreferences, not the examId
            // field.
            loadRecentChapters(AppPreferences.getSelectedExam());
        } else {
            // While both retry counters are below 1 the spinner is shown; once either reaches 1
            // the network check picks the view. Example: chapter retries 0 and stats retries 2
            // with no network shows noNetworkView and hides the spinner.
            if (listener.getChapterRetries() < 1 && listener.getStatsRetries() < 1) {
                errorView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else  {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    noNetworkView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                }

                progressBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds header and recent-chapter rows and prepends them to the adapter; returns early
     * without a view or adapter.
     */
    private void loadRecentChapters(String examId) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        ArrayList<PracticeListRecyclerAdapter.RowItem> recentAdapterItems = new ArrayList<>();
        RecentChaptersDao recentChaptersDao = new RecentChaptersDao(getActivity());
        // A null result and an empty array are both treated as having no recent chapters.
        Chapter[] recentChapters = recentChaptersDao.search(examId);

        if (recentChapters == null || recentChapters.length == 0) {
            // RowItem is an inner class of the adapter, so each row is created through an adapter
            // instance.
            recentAdapterItems.add(adapter.new RowItem(getString(R.string.practice_recent_subjects), PracticeListRecyclerAdapter.ItemType.SECTION_ITEM));
            adapter.prependItems(recentAdapterItems, 0, 1);
        } else {

            // The two numbers passed to prependItems match the count of recent rows and of header
            // rows in the list. Example: three recent chapters give five rows (header, three
            // chapters, subjects header) and prependItems(list, 3, 2); none gives just the
            // subjects header and (list, 0, 1).
            recentAdapterItems.add(adapter.new RowItem(getString(R.string.practice_recent_chapters), PracticeListRecyclerAdapter.ItemType.SECTION_ITEM));
            for (int i = 0; i < recentChapters.length; i++) {
                recentAdapterItems.add(adapter.new RowItem(recentChapters[i], PracticeListRecyclerAdapter.ItemType.RECENT_ITEM));
            }
            recentAdapterItems.add(adapter.new RowItem(getString(R.string.practice_recent_subjects), PracticeListRecyclerAdapter.ItemType.SECTION_ITEM));

            adapter.prependItems(recentAdapterItems, recentChapters.length, 2);
        }
    }
}
