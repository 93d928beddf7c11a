/*
 * Drives the referral page. start2 registers with the EventBus, asks the data source for a
 * referral refresh and a silent fetch, and starts three Rx loads whose results land in LiveData
 * for the view to observe. Referral data reaches the view by two routes: onEventMainThread for bus
 * events, and the fetch callback, which also saves the referrer and may hide the code entry. The
 * visible flag, set by start2 and setActive, decides whether the batch tracker hooks touch the
 * view at all. stop undoes only the bus registration; setActive(false) is what disposes the
 * running loads.
 */
package app.referral2;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiFactory;
import app.eventbus.ErrorEvent;
import app.firebase3.BatchResultTracker;
import app.network.ResultCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;
import com.dornerio.tbapp.repo.repositories.StudentLocationService;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReferralPagePresenter implements ReferralViewModel {

    /**
     * Gets success and failure reports from fetchReferralData; its hooks update the view only
     * while visible is true.
     */
    BatchResultTracker logger;

    MutableLiveData<LeaderBoardResponse> leaderBoardData = new MutableLiveData<>();

    /**
     * True from start2 or setActive(true) until setActive(false); the tracker hooks read it so
     * that a hidden page is not updated.
     */
    boolean visible;

    private ReferralView view;
    /**
     * Used only by loadLeaderBoard; the other loads and all referral calls go through dataSource.
     */
    private StudentLocationService repository = new StudentLocationService();
    private CompositeDisposable disposables = new CompositeDisposable();

    private MutableLiveData<ReferralTnc> tncData = new MutableLiveData<>();
    private MutableLiveData<ReferralImages> imagesData = new MutableLiveData<>();

    private ReferralRepository dataSource;
    private ResultCallback<EventSuccessSimpleGson> referralCallback;

    public ReferralPagePresenter(ReferralView view, ReferralRepository repository, ApiFactory apiFactory) {
        this.view = view;
        this.dataSource = repository;
        view.attachView(this);

        logger = new BatchResultTracker("ReferralPagePresenter", 3) {
            @Override
            public void onAllSucceeded() {
                if (visible) {
                    // Here repository is the constructor's ReferralRepository argument, which
                    // shadows the StudentLocationService field of the same name. With no network
                    // the loader is shown even though the tracker reported success.
                    if (repository.isConnected()) {
                        view.hideLoader();
                    } else {
                        view.showLoader();
                    }
                }
            }

            @Override
            public void onAllFailed() {
                if (visible) {
                    // A hidden page ignores the failure; only a visible one is told there are no
                    // referrals.
                    view.onReferralsEmpty();
                }
            }

            @Override
            public void onItemFailed(int count, String name) {

            }

            @Override
            public void onProgress(int done, int total) {

            }

            @Override
            public void onItemSucceeded(int count, String name) {

            }
        };

        // Redeem results go straight to the view whatever they contain, while onFailure does
        // nothing, so a failed redeem produces no view call from here.
        this.referralCallback = new ResultCallback<EventSuccessSimpleGson>() {
            @Override
            public void onSuccess(EventSuccessSimpleGson extra) {
                view.onRedeemResult(extra);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        };
    }

    @Override
    public int getPhoneStatus() {
        // Passes 1 and 2 through and folds any other code to 0, so a status of 5 returns 0. With
        // ReferralRepository2, 0 means no stored mobile, 1 means a mobile that is not verified and
        // 2 means a verified one.
        int status = dataSource.getPhoneStatus();
        switch (status) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void start2() {
        // Registered before the loads start so that events posted while they run can reach the
        // onEvent handlers. Each start2 needs a matching stop, because this EventBus throws when
        // the same subscriber registers twice.
        EventBus.getDefault().register(this);
        dataSource.refreshReferrals();
        fetchReferralData();
        loadImages();
        loadLeaderBoard();
        loadTnc();
        // Set after the loads are started; the tracker hooks read it whenever reports arrive.
        this.visible = true;
        // With ReferralRepository2, isLoggedIn means a referrer id is saved, so the code entry
        // shows only while none is stored.
        if (!dataSource.isLoggedIn()) {
            view.setEnterCodeVisible(true);
        } else {
            view.setEnterCodeVisible(false);
        }
    }

    @Override
    public void onReferralSuccess(EventSuccessSimpleGson redeemResponse) {
        // Refetching lets saveReferrals store the new referrer, so the code entry stays hidden on
        // the next start2 as well.
        fetchReferralData();
        view.setEnterCodeVisible(false);
        view.showAddMoreDaysSheet();
    }

    @Override
    public void redeemCode(String code, TextView tvError) {
        dataSource.redeemCode(code, tvError, referralCallback);
    }

    @Override
    public MutableLiveData<LeaderBoardResponse> getLeaderBoardLiveData() {
        return leaderBoardData;
    }

    @Override
    public MutableLiveData<ReferralImages> getReferralImagesLiveData() {
        return imagesData;
    }

    @Override
    public MutableLiveData<ReferralTnc> getReferralTncLiveData() {
        return tncData;
    }

    @Override
    public boolean isPaidUser() {
        return dataSource.isPhoneVerified();
    }

    @Override
    public void stop() {
        // Running Rx loads keep going after this and are cleared only by setActive(false).
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setActive(boolean active) {
        this.visible = active;
        // Called with false on detach: the loads still running are disposed with the page.
        if (!active) {
            // Unlike dispose, clear leaves the container usable, so a later start2 can add new
            // loads to it.
            disposables.clear();
        }
    }

    /**
     * EventBus calls onEvent on the posting thread; the wrapped error is only recorded with
     * Crashlytics and never shown.
     */
    public void onEvent(ErrorEvent asyncEvent) {
        FirebaseCrashlytics.getInstance().recordException(asyncEvent.error);
    }

    /**
     * EventBus calls onEventMainThread on the main thread, so the view can be updated here
     * directly from bus events.
     */
    public void onEventMainThread(EventGsonReferralsResponse.DataHolder data) {
        view.setReferralCode(data.referrals.id);
        view.onReferralsFetched(data);
        view.showReferralStats(data.cashbackAmount);
        String largeImageUrl = data.largeImageUrl;
        // A null URL and an empty URL both reach the view as null.
        if (largeImageUrl != null && !largeImageUrl.equals("")) {
            view.showError(data.largeImageUrl);
        } else {
            view.showError(null);
        }
    }

    public void fetchReferralData() {
        dataSource.fetchReferrals(new ResultCallback<EventGsonReferralsResponse>() {
            @Override
            public void onSuccess(EventGsonReferralsResponse result) {
                // A null result, or one whose success is false, records nothing with the tracker
                // and counts neither way.
                if (result != null) {
                    if (result.success) {
                        logger.recordSuccess(result.getClass().getSimpleName());
                        // Persisting the referrer makes isLoggedIn true, which keeps the code
                        // entry hidden on later starts.
                        dataSource.saveReferrals(result);
                        EventGsonReferralsResponse.DataHolder data = result.data;
                        if (data != null) {
                            // Paid users lose the code entry here; for everyone else the
                            // visibility chosen in start2 stays.
                            if (data.isPaidUser) {
                                view.setEnterCodeVisible(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Recorded under the same simple class name that a success uses.
                logger.recordFailure(EventGsonReferralsResponse.class.getSimpleName());
                Log.e("ERROR5", errorMessage);
            }
        });
    }

    /**
     * Reads from the StudentLocationService field, not from dataSource.
     */
    private void loadLeaderBoard() {
        // This subscription goes into disposables with the other loads.
        disposables.add(repository.getLeaderBoard()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onLeaderBoardLoaded, this::onLeaderBoardError));
    }

    private void loadImages() {
        // observeOn(mainThread) is needed because the success handlers call LiveData.setValue,
        // which must run on the main thread. subscribeOn moves the source work to io wherever it
        // sits in the chain.
        Disposable subscription = dataSource.getReferralImages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onImagesLoaded, this::onImagesError);
        disposables.add(subscription);
    }

    private void loadTnc() {
        Disposable subscription = dataSource.getReferralTnc()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onTncLoaded, this::onTncError);
        disposables.add(subscription);
    }

    /**
     * Errors from all three loads are only logged: the LiveData keeps whatever value it held, and
     * the tracker is not told.
     */
    private void onLeaderBoardError(Throwable throwable) {
        Log.i("MVP Error", throwable.toString());
    }

    private void onLeaderBoardLoaded(LeaderBoardResponse data) {
        leaderBoardData.setValue(data);
    }

    private void onImagesError(Throwable throwable) {
        Log.i("MVP Error", throwable.toString());
    }

    private void onImagesLoaded(ReferralImages data) {
        imagesData.setValue(data);
    }

    private void onTncError(Throwable throwable) {
        Log.i("MVP Error", throwable.toString());
    }

    private void onTncLoaded(ReferralTnc data) {
        tncData.setValue(data);
    }
}
