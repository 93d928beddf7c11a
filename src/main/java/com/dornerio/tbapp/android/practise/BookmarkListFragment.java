/*
 * Shows the user's bookmarked practice chapters in a searchable list. Bookmark data arrives as an
 * EventGsonPracticeBookmarkChapters event on the main thread. It is copied into new
 * BookmarkChapter objects and shown through showChapters, or through showEmptyState when the list
 * is null or empty; a failed response hands control back to the PracticeLoadState listener through
 * retryLoad. Events reach the fragment only between onStart and onStop, where it registers with
 * and unregisters from the default EventBus. Search text from the action bar is passed to the
 * adapter's filter, and tapping a chapter logs a click and opens RevisionActivity.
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

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base_question.R;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.events.EventGsonPracticeBookmarkChapters;
import com.dornerio.tbapp.models.misc.BookmarkChapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.volley.PracticeService;

import app.goalstate.AppPreferences;
import app.practice.PracticeTabsFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import logging.CrashLogEvent;

public class BookmarkListFragment extends  BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener, LoadingInterface {
    private BookmarkChapterAdapter adapter;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private ProgressBar progressBar;
    View retryButton;
    /**
     * Container for the no-bookmarks state; its go-to-practice button is wired to this fragment's
     * onClick in onCreateView.
     */
    View emptyView;

    /**
     * Set through setListener; the retry click, exam changes and failed loads all call it without
     * a null check, so it must be set before any of those can happen.
     */
    PracticeTabsFragment.PracticeLoadState listener;
    public BookmarkListFragment() {
    }

    /**
     * Besides toggling views, this swaps in an empty list so chapters from an earlier load or exam
     * are not left on screen under the empty view.
     */
    private void showEmptyState(){
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        adapter.setBookmarks(new ArrayList<BookmarkChapter>());
        adapter.notifyDataSetChanged();
    }

    public void setListener(PracticeTabsFragment.PracticeLoadState listener) {
        this.listener = listener;
    }

    /**
     * The progress bar is always hidden, but the empty view is hidden only for a non-empty list;
     * for an empty list it keeps whatever visibility it had, so callers that want the empty view
     * shown use showEmptyState. A null list is passed straight to setBookmarks.
     */
    public void showChapters(ArrayList<BookmarkChapter> bookmarkChapters) {
        progressBar.setVisibility(View.GONE);
        if(bookmarkChapters!=null && bookmarkChapters.size()>0){
            emptyView.setVisibility(View.GONE);
        }
        adapter.setBookmarks(bookmarkChapters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onClose() {
        adapter.filter("");
        return false;
    }

    @Override
    public void onClick(View view) {
        // The two buttons are matched against ids from two different resource packages, as they
        // are declared there.
        int id = view.getId();
        if(id == R.id.go_to_practice){
            // Navigation is requested through the event bus, so whichever subscriber handles
            // EventGeneral carries out the switch to the practice list.
            EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.GO_TO_PRACTICE_LIST));
        }
        else if(id == com.dornerio.tbapp.R.id.retry){
            // Passes this fragment, which implements LoadingInterface, to the listener as the
            // target of the reload.
            listener.loadChapters(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the RecyclerView can attach it and later events
        // find it non-null.
        adapter = new BookmarkChapterAdapter(getContext());
        AppPreferences.getSelectedExam();
        new PracticeService(AppPreferences.getUserId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.chapters_list, menu);
        searchMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search);
        // The action view is wired for both query changes and close; this menu is built only
        // because onCreateView calls setHasOptionsMenu(true).
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setQueryHint(getString(com.dornerio.tbapp.resource_module.R.string.practice_search_chapter));
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        // Looks up SearchView's inner text field by its search_src_text id so both typed text and
        // hint can be drawn white.
        EditText searchEditText = searchView.findViewById(com.intercom.input.gallery.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root layout's layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_practice_bookmark, null);

        progressBar = (ProgressBar) rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        // Progress and empty views start hidden; startLoading, showChapters and showEmptyState
        // change them later.
        progressBar.setVisibility(View.GONE);
        emptyView = rootView.findViewById(com.dornerio.tbapp.saved_module.R.id.empty_state_no_bookmarks_container);
        rootView.findViewById(R.id.go_to_practice).setOnClickListener(this);
        retryButton = rootView.findViewById(com.dornerio.tbapp.R.id.retry);
        retryButton.setOnClickListener(this);
        emptyView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(com.dornerio.tbapp.R.id.practice_bookmark_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The position is resolved from the tapped view; NO_POSITION means the row no
                // longer maps to adapter data, so the tap is ignored.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                BookmarkChapter bookmark = adapter.getBookmark(position);

                // The chapter name is logged before RevisionActivity is launched with the
                // chapter's id and name.
                Analytics.trackEvent(new ClickEvent("Practice", "Bookmark Tab", "Chapter Opened", bookmark.chapterName), view.getContext());

                RevisionActivity.launch(BookmarkListFragment.this.getActivity(), bookmark.chapterId, bookmark.chapterName);
            }
        });

        //Show Menu
        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * Called by EventBus on the posting thread, and only while registered; the event's error text
     * goes into the Crashlytics log.
     */
    public void onEvent(CrashLogEvent event) {
        FirebaseCrashlytics.getInstance().log(event.error);
    }

    public void onEventMainThread(EventExamChange eventExamDataLoad){
        String examId = eventExamDataLoad.currentExam;
        // Bookmarks of the previous exam are cleared at once, before the listener is told to reset
        // its loading.
        adapter.setBookmarks(new ArrayList<BookmarkChapter>());
        adapter.notifyDataSetChanged();

        listener.resetLoad();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters on every keystroke; returning true marks the change as handled.
        adapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        adapter.filter(s);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        Analytics.trackScreenChange(new EventParam("", "Practice-Saved", true), getActivity());

        // Paired with unregister in onStop, so the fragment is registered once per start and gets
        // no events while stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Ends the session of the analytics service named in Analytics.ServicesName when the
        // screen stops.
        Analytics.stopSession(Analytics.ServicesName.WEB_ENGAGE, getActivity());

        // The search view loses focus and its menu item collapses, so the fragment does not come
        // back with an open search.
        if (searchView != null) {
            searchView.clearFocus();
        }
        if (searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void show() {

    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public void startLoading(String type) {
        // The type argument is not read; any loading call shows the spinner and hides the empty
        // view.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void endLoading() {

    }

    /**
     * Three outcomes: success with at least one chapter shows the list, success with a null or
     * empty list shows the empty state, and failure calls listener.retryLoad. Example: a success
     * holding chapters c1 and c2 with three question ids each hides the spinner and empty view and
     * hands a two-item list, each item with its own three-element id array, to showChapters.
     */
    public void onEventMainThread(EventGsonPracticeBookmarkChapters eventGsonPracticeBookmarkChapters) {
        if (eventGsonPracticeBookmarkChapters.success) {
            ArrayList<BookmarkChapter> chapterWiseQuestions = eventGsonPracticeBookmarkChapters.data.chapterWiseQuestions;
            if(chapterWiseQuestions!=null && !chapterWiseQuestions.isEmpty()){
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Map<String, String> chapterNameMap = new HashMap<>();
                Map<String, ArrayList<String>> chapterQuestionIdMap = new HashMap<>();
                ArrayList<BookmarkChapter> modified = new ArrayList<>();
                for(BookmarkChapter chapter: eventGsonPracticeBookmarkChapters.data.chapterWiseQuestions){
                    String chapterId = chapter.chapterId;
                    String chapterName = chapter.chapterName;
                    // Arrays.asList only wraps the response array; the ArrayList copy and toArray
                    // give each new BookmarkChapter an array separate from the response's.
                    ArrayList<String> qidList = new ArrayList<>(Arrays.asList(chapter.qids));
                    modified.add(new BookmarkChapter(chapterId,chapterName,qidList.toArray(new String[qidList.size()])));

                }
                if(modified.size() == 0){

                    showEmptyState();

                }
                showChapters(modified);
            } else {
                showEmptyState();
            }
        } else {
            listener.retryLoad();
        }
    }
}
