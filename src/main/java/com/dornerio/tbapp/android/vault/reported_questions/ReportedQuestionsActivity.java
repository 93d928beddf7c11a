/*
 * Lists the user's reported questions and opens them in a pager. With no question id in the
 * intent, it fetches 60 questions from offset 0 and grows the list through scrolling,
 * pull-to-refresh or the load-more row. With an id, it first requests the full id list, seeds
 * reportedQuestions with null placeholders in that order, fetches a window around the id and opens
 * the pager on it. Replies arrive as EventBus events only between onStart and onStop; fetched
 * pages are merged into reportedQuestions and questionDetails, and the adapter is rebuilt. The
 * pager's question list is shared through its static setters and read back in onResume.
 */
package com.dornerio.tbapp.android.vault.reported_questions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventReportedQuestions;
import com.dornerio.tbapp.models.events.reported_questions.EventOpenReportedQuestionsPagerActivity;
import com.dornerio.tbapp.models.events.reported_questions.EventReportedQuestionsList;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.models.vault.GenericQuestionDetails;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.volley.VaultApi;

import app.goalstate.AppPreferences;
import app.vault.questions.ReportedQuestionItem;
import de.greenrobot.event.EventBus;
import norrario.viewmodel.NorraRioSharedViewModel;
import app.image.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReportedQuestionsActivity extends BaseActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Throttles scroll-triggered fetches. It cycles 0, 1, 2 while the list end stays in view, and
     * a fetch goes out only at 0. A failed or empty reply resets it to 0.
     */
    int scrollCounter;
    public static String QUESTION_ID_EXTRA = "ques_id";
    VaultApi questionsLoader;
    /**
     * Keyed by qid in insertion order. In question-id mode it first holds a null placeholder for
     * every listed id, so fetched questions keep the id list's order and toQuestionList skips ids
     * not yet loaded. Its size counts those placeholders too.
     */
    LinkedHashMap<String, ReportedQuestion> reportedQuestions;
    /**
     * Chapter or test details per qid, built from fetched questions and handed to the pager.
     * Questions of any other type get no entry.
     */
    HashMap<String, GenericQuestionDetails> questionDetails;
    /**
     * Full id list from the server. It is set only when it contains questionId and stays null
     * otherwise.
     */
    ArrayList<String> qids;
    ReportedQuestionListAdapter adapter;
    TextView readMoreView;
    ProgressBar progressBar;
    private View emptyStateView;
    /**
     * True only between a load-more tap and the next questions reply, so an empty reply shows the
     * no-more-questions error only after such a tap.
     */
    private boolean loadingMore;
    private String questionId;
    /**
     * Cleared when the id list lacks questionId, and from then on the screen behaves in plain
     * mode.
     */
    private boolean hasQuestionId;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * In question-id mode, the index in qids of the earliest loaded question; it moves lower as
     * earlier pages arrive. In plain mode every successful reply sets it to 0. A nonzero value
     * adds the leading load-more row.
     */
    private int qidOffset = 0;
    /**
     * Keeps the pager from opening again on later replies in question-id mode.
     */
    private boolean pagerOpened;

    private View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped row's text view is kept so the reply handler can reset its label.
            readMoreView = v.findViewById(R.id.read_more);
            if (NetworkUtils.isNetworkAvailable(ReportedQuestionsActivity.this)) {
                loadingMore = true;
                readMoreView.setText(getString(com.dornerio.tbapp.resource_module.R.string.loading));
                swipeRefreshLayout.setRefreshing(true);
                // In question-id mode this fetches the 60 questions before the earliest loaded
                // index: qidOffset 70 gives offset 10, and qidOffset 30 clamps to 0. In plain mode
                // it continues after the questions already held.
                questionsLoader.fetchReportedQuestions(ReportedQuestionsActivity.this, AppPreferences.getUserId()
                        , hasQuestionId ? Math.max(0, qidOffset - 60) : reportedQuestions.size(), 60);

            } else {
                Common.showError(ReportedQuestionsActivity.this,
                        getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection));
            }
        }
    };

    /**
     * Returns the pagination offset for the question at qid_index in a list of qid_length ids:
     * 40 questions before it, rounded down to a multiple of 10, or 40 before the end of the list
     * when the question is among the last 20.
     */
    private int computeStartOffset(int qid_index, int qid_length) {
        int offset = 0;
        // Near the end of the list: with 100 ids and the question at 95 the offset is 60. With 50
        // ids and the question at 45, the value 10 is under 20 and drops to 0, as does any
        // negative value.
        if((qid_length - qid_index) < 20){
            offset = qid_length - 40;
            if(offset < 20){
                offset = 0;
            }
        }else{
            offset = qid_index - 40;
            if(offset < 0){
                offset = 0;
            }
            // Steps down to a multiple of 10. For index 57 in 100 ids, 17 becomes 10, so a page of
            // 60 from 10 covers ids 10 to 69. Index 30 gives -10, which was already clamped to 0.
            while(offset % 10 != 0){
                offset--;
            }
        }
        return offset;
    }

    /**
     * Rebuilds a qid-keyed map from a question list in list order, keeping only ReportedQuestion
     * instances. Null input yields an empty map.
     */
    private LinkedHashMap<String, ReportedQuestion> toReportedMap(ArrayList<Questions.Question> questionArrayList) {
        LinkedHashMap<String, ReportedQuestion> hashMap = new LinkedHashMap<>();
        if (questionArrayList != null) {
            for (Questions.Question question : questionArrayList) {
                if (question instanceof ReportedQuestion) {
                    hashMap.put(((ReportedQuestion) question).qid, (ReportedQuestion) question);
                }
            }
        }
        return hashMap;
    }

    private void initViewModel(){
        NorraRioSharedViewModel norraRioSharedViewModel = new ViewModelProvider(this)
                .get(NorraRioSharedViewModel.class);
    }

    /**
     * Flattens the map in its iteration order and skips null values, so placeholders for unloaded
     * ids never reach the adapter or the pager.
     */
    private ArrayList<Questions.Question> toQuestionList(HashMap<String, ReportedQuestion> questionsHashMap) {
        ArrayList<Questions.Question> questionArrayList = new ArrayList<>();
        if (questionsHashMap != null) {
            for (Map.Entry<String, ReportedQuestion> entry : questionsHashMap.entrySet()) {
                if (entry.getValue() != null)
                    questionArrayList.add(entry.getValue());
            }
        }
        return questionArrayList;
    }

    /**
     * Starts question-id mode by requesting the id list. The EventReportedQuestionsList handler
     * then uses that list to pick the fetch window.
     */
    private void loadQuestions() {
        questionsLoader.fetchReportedQuestionIds(this, AppPreferences.getUserId());
    }

    /**
     * The list goes to the pager through its static setter before the start, because the intent
     * carries only the title, update flag and position. Afterwards the refresh layout is shown and
     * its spinner stopped, so the list is ready on return.
     */
    private void openPager(ArrayList<Questions.Question> questions, int pos){
        ReportedQuestionsPagerActivity.setQuestions(questions);
        Intent intent = new Intent(ReportedQuestionsActivity.this, ReportedQuestionsPagerActivity.class);
        intent.putExtra(ReportedQuestionsPagerActivity.tagTitleKey, "Reported Questions");
        intent.putExtra(ReportedQuestionsPagerActivity.questionsUpdateKey, true);
        intent.putExtra(ReportedQuestionsPagerActivity.questionsPosKey, pos);
        startActivity(intent);
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Replaces the list with the shared empty-state layout, showing no-network text and a retry
     * action. Retry checks connectivity again and refetches 60 questions starting at the count
     * already held.
     */
    public void showNoInternetState() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        String noInternetString = getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection);
        Common.showError(this, noInternetString);

        TextView titleTextView = findViewById(com.dornerio.tbapp.select.R.id.text_status_1);
        TextView subTitleTextView = findViewById(com.dornerio.tbapp.select.R.id.text_status_2);
        TextView actionTextView = findViewById(com.dornerio.tbapp.base_question.R.id.go_to_practice);
        TextView actionInfoTextView = findViewById(R.id.retry);
        ImageView emptyStateImage = findViewById(R.id.empty_status_image);

        titleTextView.setText(noInternetString);
        subTitleTextView.setText(this.getString(
                com.dornerio.tbapp.resource_module.R.string.please_turn_on_your_mobile_data_or_connect_to_wifi));
        emptyStateImage.setImageDrawable(ContextCompat.getDrawable(this,
                com.dornerio.tbapp.resource_module.R.drawable.ic_empty_states_no_network));
        actionInfoTextView.setVisibility(View.GONE);
        actionTextView.setVisibility(View.VISIBLE);
        actionTextView.setText(getString(com.dornerio.tbapp.resource_module.R.string.retry_caps));

        actionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(ReportedQuestionsActivity.this)) {
                    progressBar = findViewById(R.id.progress_review);
                    progressBar.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    emptyStateView.setVisibility(View.GONE);

                    questionsLoader.fetchReportedQuestions(ReportedQuestionsActivity.this, AppPreferences.getUserId()
                            , reportedQuestions.size(), 60);
                } else {
                    Common.showError(ReportedQuestionsActivity.this,
                            getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection));
                }
            }
        });

    }

    /**
     * Uses the same layout as the no-network state but shows the no-reports text and hides both
     * action views, so it offers no retry.
     */
    public void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        TextView titleTextView = findViewById(com.dornerio.tbapp.select.R.id.text_status_1);
        TextView subTitleTextView = findViewById(com.dornerio.tbapp.select.R.id.text_status_2);
        TextView actionTextView = findViewById(com.dornerio.tbapp.base_question.R.id.go_to_practice);
        TextView actionInfoTextView = findViewById(R.id.retry);
        ImageView emptyStateImage = findViewById(R.id.empty_status_image);

        titleTextView.setText(getString(com.dornerio.tbapp.resource_module.R.string.report_you_havent_found_mistakes));
        subTitleTextView.setText(getString(com.dornerio.tbapp.resource_module.R.string.report_you_can_report_errors));
        emptyStateImage.setImageDrawable(ContextCompat.getDrawable(this,
                com.dornerio.tbapp.resource_module.R.drawable.ic_empty_states_no_reported_question));
        actionInfoTextView.setVisibility(View.GONE);
        actionTextView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Sets result code 301 for the caller before finishing and plays the reverse slide.
        setResult(301);
        finish();
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_tests_questions);

        initViewModel();

        questionId = getIntent().getStringExtra(QUESTION_ID_EXTRA);
        // A non-empty id switches the screen into question-id mode: load the id list, fetch a
        // window around that id, then open the pager on it.
        hasQuestionId = !TextUtils.isEmpty(questionId);

        reportedQuestions = new LinkedHashMap<String, ReportedQuestion>();
        questionDetails = new HashMap<String, GenericQuestionDetails>();
        emptyStateView = findViewById(R.id.layout_empty_state);

        recyclerView = findViewById(R.id.questions_recycler_view);
        recyclerView.setPadding(0, 0, 0, 0);
        progressBar = findViewById(R.id.progress_review);
        progressBar.setVisibility(View.VISIBLE);

        // The map is still empty here, so the adapter starts with no rows. Replies later replace
        // the items through updateItems.
        adapter = new ReportedQuestionListAdapter(this,
                ReportedQuestionItem.filterReportedQuestions(toQuestionList(reportedQuestions)), recyclerView, loadMoreClickListener);

        swipeRefreshLayout = findViewById(R.id.blog_list_pull_to_refresh);
        // Stays hidden until the first plain-mode reply, a failed reply or openPager.
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the start offset of the loaded questions.
                questionsLoader.fetchReportedQuestions(ReportedQuestionsActivity.this, AppPreferences.getUserId()
                        , qidOffset, 20);
            }
        });

        final SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(
                this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Near-end paging for plain scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // The end counts as reached when the first visible position plus the visible child
                // count reaches the item count, and only once the list has more than 7 items. For
                // example, 30 items with 6 visible and the first at 24 qualifies.
                if (totalItemCount > 7) {
                    if (totalItemCount - visibleItemCount <= pastVisibleItems) {
                        // Only every third qualifying callback fetches. Each fetch asks for 20
                        // questions starting after qidOffset plus the number of loaded questions.
                        if (scrollCounter == 0) {
                            questionsLoader.fetchReportedQuestions(ReportedQuestionsActivity.this
                                    , AppPreferences.getUserId(), qidOffset + toQuestionList(reportedQuestions).size(), 20);
                        }
                        scrollCounter++;
                        if (scrollCounter == 3) {
                            scrollCounter = 0;
                        }
                    }
                }
            }
        });
        // Created before any fetch below. The listeners read the field only when they fire, so
        // they use this instance.
        questionsLoader = new VaultApi(false);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setRefreshing(true);

        toolbar = findViewById(R.id.toolbar_actionbar);

        // Plain mode fetches the first 60 questions, or shows the no-network state when offline.
        // Question-id mode starts with the id list instead.
        if(TextUtils.isEmpty(questionId)) {
            if(!NetworkUtils.isNetworkAvailable(this)){
                showNoInternetState();
            }else {
                questionsLoader.fetchReportedQuestions(this, AppPreferences.getUserId()
                        , 0, 60);
            }
        }else{
            loadQuestions();
        }

        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.reported_questions), "")
                .setOnClickListener(backClickListener);


    }

    /**
     * Opens the pager with every loaded question and the details map, using the title, update flag
     * and position carried by the event.
     */
    public void onEventMainThread(EventOpenReportedQuestionsPagerActivity event) {
        Analytics.trackEvent(new ClickEvent("Reported Question", "", "Question", ""), this);
        ReportedQuestionsPagerActivity.setQuestionDetails(questionDetails);
        ReportedQuestionsPagerActivity.setQuestions(toQuestionList(reportedQuestions));
        Intent intent = new Intent(ReportedQuestionsActivity.this, ReportedQuestionsPagerActivity.class);
        intent.putExtra(ReportedQuestionsPagerActivity.tagTitleKey, event.activityTitle);
        intent.putExtra(ReportedQuestionsPagerActivity.questionsUpdateKey, event.shouldUpdatePager);
        intent.putExtra(ReportedQuestionsPagerActivity.questionsPosKey, event.openPos);
        startActivity(intent);
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
    }

    @Override
    protected void onResume() {
        // When the pager holds a question list, the map is rebuilt from it. This also drops the
        // null placeholders for unloaded ids.
        if (ReportedQuestionsPagerActivity.getQuestions() != null) {
            reportedQuestions = new LinkedHashMap<>();
            reportedQuestions = toReportedMap(ReportedQuestionsPagerActivity.getQuestions());

            // Only question-id mode refreshes the adapter here. The leading load-more row is added
            // when the first listed id has no loaded question, and never when the id list was not
            // set.
            if (hasQuestionId) {
                if (qids != null) {
                    adapter.updateItems(ReportedQuestionItem.filterReportedQuestions(ReportedQuestionsPagerActivity.getQuestions())
                            , reportedQuestions.get(qids.get(0)) == null);

                } else {
                    adapter.updateItems(ReportedQuestionItem.filterReportedQuestions(ReportedQuestionsPagerActivity.getQuestions()), false);
                }
            }

            String subtitle;
            // After the rebuild the count covers only the questions the pager held.
            if (reportedQuestions.size() == 1) {
                subtitle = getString(com.dornerio.tbapp.resource_module.R.string.one_question);
            } else {
                subtitle = reportedQuestions.size() + getString(com.dornerio.tbapp.resource_module.R.string.space_questions);
            }

            UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.reported_questions), subtitle)
                    .setOnClickListener(backClickListener);
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackScreenChange(new EventParam("Reported Questions", "", false), this);
        // Registering here and unregistering in onStop means replies that arrive while the screen
        // is stopped never reach these handlers.
        EventBus.getDefault().register(this);
        if(adapter!=null) {
            // Rebinds the rows, since the items may have changed while the screen was stopped.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final EventReportedQuestions event) {
        // Restores the label that the load-more click listener set to loading.
        if (readMoreView != null) {
            readMoreView.setText(getString(com.dornerio.tbapp.resource_module.R.string.load_more_arrow));
        }
        // A null, missing or empty reply counts as no more questions only after a load-more tap.
        // loadingMore is cleared either way.
        if ((event.data == null || event.getReportedQuestions() == null || event.getReportedQuestions().size() == 0) && loadingMore) {
            loadingMore = false;
            Common.showError(ReportedQuestionsActivity.this, "No more questions to load");
        }
        loadingMore = false;

        if (event.success && event.data != null &&
                event.getReportedQuestions() != null && event.getReportedQuestions().size() > 0) {

            for (int i = 0; i < event.getReportedQuestions().size(); i++) {
                // Keyed by qid, like the placeholders and toReportedMap, so a fetched entry
                // replaces the one already under its key.
                reportedQuestions.put(event.getReportedQuestions().get(i).qid, event.getReportedQuestions().get(i));
                // Only types 0 and 1 create a details entry; questions of other types are stored
                // in the map alone.
                switch (event.getReportedQuestions().get(i).getQuestionType()) {
                    case 0:
                        // chapter based question
                        questionDetails.put(event.getReportedQuestions().get(i).qid, new GenericQuestionDetails(event.getReportedQuestions().get(i).chapterId,
                                event.getReportedQuestions().get(i).chapterName,
                                event.getReportedQuestions().get(i).courseId,
                                event.getReportedQuestions().get(i).qid,
                                0));
                        break;

                    case 1:
                        // question from a test
                        questionDetails.put(event.getReportedQuestions().get(i).qid, new GenericQuestionDetails(event.getReportedQuestions().get(i).tid,
                                event.getReportedQuestions().get(i).testName,
                                event.getReportedQuestions().get(i).courseId,
                                event.getReportedQuestions().get(i).qid,
                                1));
                        break;
                }
            }

            if (reportedQuestions.size() == 0) {
                showEmptyState();
            } else {
                // Keeps qidOffset at the smallest id index loaded so far. A page starting at index
                // 10 after a window at 30 lowers it to 10, while a later page further down leaves
                // it unchanged. Plain mode resets it to 0, so no leading load-more row appears
                // there.
                if(hasQuestionId) {
                    int indexOfQid = qids.indexOf(event.getReportedQuestions().get(0).qid);
                    qidOffset = qidOffset < indexOfQid ? qidOffset : indexOfQid;
                }else{
                    qidOffset = 0;
                }
                // Rebuilds the rows from all loaded questions. A nonzero offset adds the leading
                // load-more row for earlier questions.
                adapter.updateItems(ReportedQuestionItem.filterReportedQuestions(toQuestionList(reportedQuestions)), qidOffset != 0);

                String subtitle;
                // In question-id mode the count includes the null placeholders, so it equals the
                // size of the whole id list.
                if (reportedQuestions.size() == 1) {
                    subtitle = getString(com.dornerio.tbapp.resource_module.R.string.one_question);
                } else {
                    subtitle = reportedQuestions.size() + getString(com.dornerio.tbapp.resource_module.R.string.space_questions);
                }

                UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.reported_questions), subtitle)
                        .setOnClickListener(backClickListener);

                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                if(hasQuestionId){
                    if(!pagerOpened){
                        // The loaded questions start at id index qidOffset in id order, so the
                        // pager position is the id's index minus qidOffset. For example, index 57
                        // with offset 10 opens at 47.
                        openPager(toQuestionList(reportedQuestions), qids.indexOf(questionId) - qidOffset);
                        pagerOpened = true;
                    }
                }else{
                    // Plain mode reveals the list with refresh available; in question-id mode
                    // openPager does this instead.
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } else {
            // Failed or empty reply: stop every loading indicator, reset the scroll throttle so
            // the next near-end scroll fetches again, and show the empty state if nothing is held.
            if (reportedQuestions.size() == 0) {
                showEmptyState();
            }
            scrollCounter = 0;
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            if (reportedQuestions.size() == 0) {
                showEmptyState();
            }
        }
    }

    /**
     * Handles the full id list in question-id mode. If the id is present, placeholders fix the
     * order, computeStartOffset picks the window and 60 questions are fetched from it. Otherwise
     * an error shows and the screen falls back to plain mode from offset 0.
     */
    public void onEventMainThread(EventReportedQuestionsList eventReportedQuestionsList) {
        if (eventReportedQuestionsList != null) {
            if (eventReportedQuestionsList.data.qids != null && eventReportedQuestionsList.data.qids.contains(questionId)) {
                qids = eventReportedQuestionsList.data.qids;
                for (int i = 0; i < eventReportedQuestionsList.data.qids.size(); i++) {
                    // Each id gets its slot in the linked map before any question arrives, and
                    // later puts keep that slot.
                    reportedQuestions.put(eventReportedQuestionsList.data.qids.get(i), null);
                }
                qidOffset = computeStartOffset(eventReportedQuestionsList.data.qids.indexOf(questionId),
                        eventReportedQuestionsList.data.qids.size());
                questionsLoader.fetchReportedQuestions(ReportedQuestionsActivity.this, AppPreferences.getUserId()
                        , qidOffset, 60);
            } else {
                Common.showError(this, getString(com.dornerio.tbapp.resource_module.R.string.question_not_found));
                hasQuestionId = false;
                questionsLoader.fetchReportedQuestions(ReportedQuestionsActivity.this, AppPreferences.getUserId()
                        , 0, 60);
            }
        }
    }
}
