package cards

import android.content.Context
import app.referral.ConversionClickListener
import app.referral.ReferralView
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.InviteMoreFriends
import com.dornerio.tbapp.models.referral.NoReferredUser
import com.dornerio.tbapp.models.referral.ReferredUserResponse
import com.dornerio.tbapp.models.referral.TotalEarning
import com.dornerio.tbapp.repo.repositories.ReferralsRepo as ReferralRepo
import disposing.DisposableBag
import okhttp3.ResponseBody
import threading.IoSchedulers
import uithread.UiSchedulers

/**
 * This is the presenter for [ReferralView].
 */
class ReferralEarningsPresenter(context: Context, private val repository: ReferralRepo, private val view: ReferralView) : ConversionClickListener {

    /**
     * Creates a new presenter.
     *
     * @param context The context for the app.
     * @param repository The repository to retrieve the referral data from.
     * @param view The associated view.
     */
    init {
        // Registers this presenter with the view during construction, before any caller can invoke
        // start(); the view holds a reference back to this instance from then on.
        view.attachView(this)
    }

    /**
     * Declared after the init block, so it is not yet initialized while attachView runs; the view
     * must not call stop() from inside attachView.
     */
    private val disposables: DisposableBag = DisposableBag()

    /**
     * Starts the presenter and loads the initial data.
     */
    override fun start2() {
        loadReferrals()
    }

    /**
     * Handles when a conversion in the list is clicked on.
     *
     * @param conversion The conversion that was clicked on.
     */
    override fun onConversionClicked(conversion: Conversion) {
        // Clicks on an inactive view are dropped entirely: no update is shown and nothing is
        // tracked.
        if (view.isActive()) {
            view.showConversionUpdate(conversion)
            // The local update is shown before the network call, so the list changes even if
            // tracking later fails; only a successful save shows the reminder.
            repository.trackConversion(conversion)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe({ onConversionSaved(conversion, it) },
                            {
                                // failures are ignored
                            })
        }
    }

    /**
     * Called when the conversion click is saved successfully.
     *
     * @param conversion The conversion that was saved.
     * @param response The response from the api call.
     */
    private fun onConversionSaved(conversion: Conversion, response: ResponseBody) {
        // The request can finish after the screen is gone, so the view is checked again before
        // touching it.
        if (view.isActive()) {
            view.showConversionReminder(conversion)
        }
    }

    /**
     * Loads the referrals from the repository and updates the display.
     */
    fun loadReferrals() {
        view.setLoading(true)
        // Loading is turned on here and turned off again on success or on error.
        disposables.add(repository.getReferredUsers()
                .subscribeOn(IoSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe({
                    handleReferralResponse(this, it)
                }, this::onReferralError))
    }

    /**
     * Handles errors while loading the referrals by turning the loading state off.
     */
    private fun onReferralError(throwable: Throwable) {
        if (view.isActive()) {
            view.setLoading(false)
        }
    }

    override fun stop() {
        // Only subscriptions added to this bag are cancelled; a request still running after stop()
        // is guarded by the isActive checks.
        disposables.dispose()
    }

    companion object {
        private fun handleReferralResponse(presenter: ReferralEarningsPresenter, referredUserResponse: ReferredUserResponse) {
            try {
                if (presenter.view.isActive()) {
                    presenter.view.setLoading(false)
                    // Any null or missing field in the response throws and is swallowed by the
                    // catch below, leaving the view unchanged.
                    val referredUser = referredUserResponse.data.referrals
                    val conversions = referredUser.conversions

                    val items = ArrayList<Any>()
                    val totalEarning = TotalEarning()
                    totalEarning.earning = "Total earnings: Rs " + referredUserResponse.data.referrals.paytmAmount

                    // A null conversions list selects the invite layout; an empty but non-null
                    // list still takes the list layout with zero conversion rows.
                    if (conversions != null) {
                        // Order of list items: total earnings first, then each conversion, then
                        // the invite row last.
                        items.add(totalEarning)
                        items.addAll(conversions)
                        val inviteMoreFriends = InviteMoreFriends()
                        inviteMoreFriends.referralCode = referredUserResponse.data.referrals.id
                        // Truncates the amount, so a cashback of 25.9 is shown as 25 here, while
                        // the no-referral branch keeps the full value as text.
                        inviteMoreFriends.cashbackAmount = referredUserResponse.data.cashbackAmount.toInt()

                        items.add(inviteMoreFriends)
                        presenter.view.showItems(items)
                    } else {
                        items.add(totalEarning)
                        val noReferralUser = NoReferredUser()
                        noReferralUser.cashbackAmount = referredUserResponse.data.cashbackAmount.toString()
                        noReferralUser.referralCode = referredUserResponse.data.referrals.id
                        noReferralUser.cashbackImage = referredUserResponse.data.smallImageUrl
                        noReferralUser.referrerCashbackImage = referredUserResponse.data.smallReferrerUrl
                        noReferralUser.refereeCashbackImage = referredUserResponse.data.smallRefereeUrl
                        items.add(noReferralUser)
                        presenter.view.showInviteItems(items)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

}
