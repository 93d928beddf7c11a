/*
 * Shows current affairs content in three tabs, with a ViewPager bound to a TabLayout. start()
 * packs a start bundle into intent extras, and onCreate reads them back into startBundle before
 * building the pager adapter, which receives that bundle. onCreate also creates a presenter with a
 * router, and setPresenter stores the presenter and starts it at once. Each tab the user sees,
 * including the first one shown, is reported to analytics as a screen visit.
 */
package com.dornerio.tbapp.android.current_affairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import analytics.attributes.KeyValue;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;

import java.util.Date;

import currentaffairs.CurrentAffairsPagerAdapter;
import currentaffairs.CurrentAffairsPresenter;
import currentaffairs.CurrentAffairsPresenterImpl;
import currentaffairs.CurrentAffairsRouter;
import currentaffairs.CurrentAffairsView;

import app.image.UiUtils;

public class CurrentAffairsActivity extends BaseActivity implements CurrentAffairsView {

    /**
     * Read in onCreate for the first page. start() never sets this key, so it is only present when
     * some other caller builds the intent.
     */
    public static String CURRENT_PAGE_KEY = "ca_current_page";

    /**
     * These indices match the labels in trackTabView: 0 is Videos, 1 is News and Articles, and 2
     * is Quizzes.
     */
    public static int TAB_QUIZZES = 2;
    public static int TAB_NEWS = 1;
    public static int DEFAULT_TAB = 0;

    View emptyNoNetworkContainer, emptyErrorContainer, progressBar;
    ViewPager viewPager;
    TabLayout tabLayout;
    CurrentAffairsPagerAdapter pagerAdapter;
    CurrentAffairsPresenter presenter;

    /**
     * Starts with the wrapper's defaults. It must be filled from the extras before the pager
     * adapter is built, because the adapter receives this object.
     */
    CurrentAffairsStartBundleWrapper startBundle = new CurrentAffairsStartBundleWrapper();

    /**
     * Only keys that are present override the defaults. If start() put a null date, the "date" key
     * still exists, so setDate(null) is called.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("tab")) {
                startBundle.setStartTab(extras.getInt("tab"));
            }
            if (extras.containsKey("shouldStartQuiz")) {
                startBundle.setShouldStartQuiz(extras.getBoolean("shouldStartQuiz"));
            }
            if (extras.containsKey("date")) {
                startBundle.setDate((Date) extras.getSerializable("date"));
            }
        }
    }

    private void trackTabView(int tabIndex) {
        // Any index other than 0 or 1 is labelled Quizzes. For example, index 1 sends the value
        // "GK&CA~News and Articles".
        String tabKey = tabIndex == 0 ? "Videos" :
                tabIndex == 1 ? "News and Articles" :
                        "Quizzes";

        KeyValue ca_page = new KeyValue();
        ca_page.setKey("GK&CAPage");
        ca_page.setValue("GK&CA~" + tabKey);

        Analytics.trackEvent(new CustomScreenVisitEvent(ca_page), getBaseContext());
    }

    /**
     * Moves the pager to the "tab" extra without smooth scrolling, and does nothing when no extras
     * are present.
     */
    private void selectTabFromIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("tab")) {
            int tab = extras.getInt("tab");
            viewPager.setCurrentItem(tab);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        View navigation = UiUtils.setupBackToolbar(
                toolbar,
                getString(com.dornerio.tbapp.resource_module.R.string.current_affairs_gk),
                ""
        );
        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Always writes all three extras, so an activity started this way finds every key in
     * readIntentExtras.
     */
    public static void start(Context context, CurrentAffairsStartBundleWrapper startBundle) {
        Intent starter = new Intent(context, CurrentAffairsActivity.class);
        starter.putExtra("tab", startBundle.getStartTab());
        starter.putExtra("shouldStartQuiz", startBundle.getShouldStartQuiz());
        starter.putExtra("date", startBundle.getDate());
        context.startActivity(starter);
    }

    @Override
    public void setPresenter(CurrentAffairsPresenter presenter) {
        this.presenter = presenter;
        // The presenter starts as soon as it is set, so setPresenter should be called only once
        // the views exist.
        presenter.start();
    }

    /**
     * Both empty-state views are hidden whatever the value of loading, so turning loading off also
     * clears any error or no-network state shown before.
     */
    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyErrorContainer.setVisibility(View.GONE);
        emptyNoNetworkContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);

        emptyNoNetworkContainer = findViewById(R.id.empty_state_no_network_container);
        emptyErrorContainer = findViewById(R.id.empty_state_error_container);
        progressBar = findViewById(R.id.progress_bar);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Must come before the adapter is created, because the adapter reads startBundle.
        readIntentExtras();

        pagerAdapter = new CurrentAffairsPagerAdapter(getBaseContext(), getSupportFragmentManager(), startBundle);
        viewPager.setAdapter(pagerAdapter);
        // With three tabs, a limit of 3 keeps every page alive instead of recreating it when the
        // user swipes.
        viewPager.setOffscreenPageLimit(3);

        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);

        new CurrentAffairsPresenterImpl(this, new CurrentAffairsRouter(this));

        int currentPage = getIntent().getIntExtra(CURRENT_PAGE_KEY, DEFAULT_TAB);
        viewPager.setCurrentItem(currentPage, true);
        // Applied after CURRENT_PAGE_KEY, so the "tab" extra wins over CURRENT_PAGE_KEY.
        selectTabFromIntent();

        // The page-change listener is only added below, so the first tab shown is tracked
        // explicitly here.
        trackTabView(viewPager.getCurrentItem());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                trackTabView(position);
            }
        });

        setupToolbar();
    }
}
