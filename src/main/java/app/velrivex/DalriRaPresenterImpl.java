/*
 * Drives the release plan screen: start2 records the screen open, shows the title, turns on
 * loading and asks the model to fetch the plan. A fetched plan with data is loaded into the model
 * and built; a successful build shows content and the categories, otherwise the loader is shown.
 * Each fetch outcome is also reported to a one-item BatchResultTracker whose hooks change the
 * view.
 */
package app.velrivex;

import android.content.Context;

import com.dornerio.tbapp.models.events.EventDalriRa;
import com.dornerio.tbapp.resource_module.R;

import app.firebase3.BatchResultTracker;
import app.network.ResultCallback;

public class DalriRaPresenterImpl implements DalriRaPresenter {
    private Context context;
    public DalriRaView view;
    public DalriRaDataSource model;
    DalriRaTrackerContract tracker;
    BatchResultTracker logger;


    public DalriRaPresenterImpl(
            Context context,
            DalriRaView view,
            DalriRaDataSource model,
            DalriRaTrackerContract tracker
    ) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.tracker = tracker;
        this.view.attachView(this);

        // Expected total 1: the first report, success or failure, fires its all-succeeded or
        // all-failed hook and completes the batch, so later fetches reach only the per-item hooks.
        logger = new BatchResultTracker(DalriRaPresenterImpl.class.getSimpleName(), 1) {
            @Override
            public void onItemSucceeded(int count, String type) {

            }

            @Override
            public void onItemFailed(int count, String type) {
                view.showContent();
            }

            @Override
            public void onAllSucceeded() {
                if (model.isConnected()) {
                    view.showLoader();
                } else {
                    view.hideLoader();
                }
            }

            @Override
            public void onAllFailed() {

            }

            @Override
            public void onProgress(int failed, int success) {

            }
        };


    }

    @Override
    public void start2() {
        tracker.trackDalriRaOpen();
        // Appends the release_plan string directly to the model title, with no separator added
        // here.
        view.showTitle(model.getTitle() + context.getString(R.string.release_plan));
        view.setLoading(true);
        fetchPlanFromModel();
    }

    public void fetchPlanFromModel() {
        model.fetchDalriRa(new ResultCallback<EventDalriRa>() {
            @Override
            public void onSuccess(EventDalriRa plan) {
                if (plan != null && plan.data != null) {
                    logger.recordFailure(plan.getClass().getSimpleName());
                    model.setTestCategories(plan.data.categories);
                    model.setTests(plan.data.tests);

                    // buildDalriRa returns false when plan.data.categories or plan.data.tests was
                    // null, which leads to the loader being shown instead of content.
                    if (model.buildDalriRa()) {
                        view.showContent();
                        view.showCategories(model.getCategories());
                    } else {
                        view.showLoader();
                    }
                } else {
                    logger.recordSuccess(EventDalriRa.class.getSimpleName());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                logger.recordSuccess(EventDalriRa.class.getSimpleName());
            }
        });

    }

    @Override
    public void stop() {
        // Reports the previous analytics screen again when this screen stops.
        tracker.trackTestSeriesOpen();
    }
}
