/*
 * Shows the user's transactions in a vertical list that can be pulled to refresh. It starts with
 * the list passed in the allTrans extra, or with an empty one. It asks ProfileApi for fresh data
 * at once and again on every refresh. Results come back as a TransactionResponse on the EventBus,
 * which the activity listens to between onStart and onStop.
 */
package com.dornerio.tbapp.android.tbmoney;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.events.EventTransactionsResponse.TransactionResponse;
import com.dornerio.tbapp.models.events.EventTransactionsResponse.TransactionResponse.AllTransactions;
import com.dornerio.tbapp.volley.ProfileApi;

import java.util.ArrayList;
import java.util.Arrays;

import app.image.AnimationUtils2;
import app.image.UiUtils;
import de.greenrobot.event.EventBus;

public class AllTransactionsActivity extends BaseActivity {

  RecyclerView                                  transactionsList;
  TransactionListAdapter                        adapter;
  ArrayList<AllTransactions>                    transactions;
  ProfileApi                                    profileApi;
  public              SwipeRefreshLayout        refreshLayout;

  public void setupToolbar() {
    View toolbar = UiUtils.setupBackToolbar((Toolbar)findViewById(R.id.toolbar_actionbar),
                                            getString(com.dornerio.tbapp.resource_module.R.string.transactions), "");
    // Tapping the toolbar view acts like the back button.
    toolbar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_transactions);
    setupToolbar();

    this.transactionsList = (RecyclerView) findViewById(R.id.transactions_recycler_view);
    this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_to_refresh);

    profileApi = new ProfileApi();
    // This request starts before the EventBus registration in onStart. registerSticky lets the
    // activity still receive the latest sticky TransactionResponse if the result was posted that
    // way.
    profileApi.fetchTransactions(this, null);

    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        profileApi.fetchTransactions(AllTransactionsActivity.this, null);
      }
    });

    // A missing intent, missing extras or a missing allTrans entry each fall back to an empty
    // list, so the adapter never gets null.
    if (getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras()
        .getSerializable("allTrans") == null) {
      transactions = new ArrayList<AllTransactions>();
    }
    else {
      transactions = (ArrayList<AllTransactions>) getIntent().getExtras()
          .getSerializable("allTrans");
    }

    LinearLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    transactionsList.setLayoutManager(linearLayoutManager);
    adapter = new TransactionListAdapter(transactions);
    transactionsList.setAdapter(adapter);
  }

  public void onEventMainThread(TransactionResponse transactionResponse) {
    // The refresh spinner is stopped for every response, even a null or empty one.
    refreshLayout.setRefreshing(false);
    if (transactionResponse == null) {
      return;
    }
    // Only a non-empty result replaces the list; an empty array keeps whatever was shown before. A
    // new adapter is set each time rather than updating the old one.
    if (transactionResponse.transactions != null && transactionResponse.transactions.length > 0) {
      this.transactions = new ArrayList<AllTransactions>(
          Arrays.asList(transactionResponse.transactions));
      adapter = new TransactionListAdapter(this.transactions);
      transactionsList.setAdapter(adapter);
      AnimationUtils2.fadeInDefault(transactionsList);
    }
  }

  @Override
  protected void onStart() {
    EventBus.getDefault().registerSticky(this);
    Analytics.trackScreenChange(new EventParam("Transactions", "", false), this);
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Unregistering in onStop keeps a stopped activity from touching its views when later events
    // arrive.
    EventBus.getDefault().unregister(this);
  }
}
