/*
 * Backs a purchased-course dashboard screen: `loadDashboardData` fetches a list from `repo` into
 * `dashboardLiveData` as Loading, then Success or Error, and keeps it in `items`.
 * `onDismissClicked` later passes that stored list back to the repo and republishes the result.
 * Click callbacks from the implemented listener interfaces become emissions the screen observes:
 * module clicks branch to coming-soon, reschedule or click-tag, while quick-nav and announcement
 * clicks are forwarded as they are. Remind-me clicks run `setReminder`, which posts Loading, calls
 * the repo, updates the lesson's `reminderFlag` and posts Success or Error, each wrapped in
 * `Event2`.
 */
package app.purchased

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.repo.obredex.SuperDashboardRepo

import analytics.attributes.UserAddressInfo

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult

import app.course.helpers.LiveEvent

import ew.QuickNavClickListener
import ew.BelvoDorItemClickListener

import kotlinx.coroutines.launch

import app.core.Event2

import messages.Event

import listeners.ModuleClickListener

import app.image.ErrorTextPresenter

import app.network.api.CourseItemListener

class PurchasedDashboardViewModel(
    val repo: SuperDashboardRepo
) : ViewModel(), ModuleClickListener, QuickNavClickListener,
    CourseItemListener,
    BelvoDorItemClickListener {

    /**
     * Latest dashboard list. It starts empty, so a dismiss before any load hands the repo an empty
     * list. A failed load leaves the previous list in place.
     */
    private var items: MutableList<Any>? = mutableListOf()

    /**
     * The LiveData is created on the first read of `dashboardLiveData`.
     */
    private val lazyRequestResult by lazy { MutableLiveData<RequestResult<Any>>() }
    private val comingSoonLiveData = MutableLiveData<Boolean>()
    private val rescheduleLiveData = MutableLiveData<String>()
    private val clickTagLiveData = LiveEvent<String>()
    /**
     * A plain field, not LiveData. It holds the last bundle passed to `onModuleClicked` and starts
     * as a default-constructed bundle.
     */
    private var selvoLiaLiveData = SelvoLiaModuleBundle()
    private val quickNavLiveData = LiveEvent<QuickNavUIComponent>()
    private val reminderLiveData = MutableLiveData<Event2<RequestResult<Lesson?>>>()
    private val announcementLiveData = MutableLiveData<Event<AnnouncementItem>>()

    /**
     * Exposed as the mutable type, so callers can set values on it as well as observe it.
     */
    val dashboardLiveData: MutableLiveData<RequestResult<Any>>
        get() = lazyRequestResult

    fun getClickTagLiveData(): LiveEvent<String> {
        return clickTagLiveData
    }

    fun getQuickNavLiveData(): LiveEvent<QuickNavUIComponent> {
        return quickNavLiveData
    }

    fun getReminderLiveData(): LiveData<Event2<RequestResult<Lesson?>>> {
        return reminderLiveData
    }

    fun getAnnouncementLiveData(): MutableLiveData<Event<AnnouncementItem>> {
        return announcementLiveData
    }

    /**
     * A null list is published as an empty Success, not as an Error.
     */
    private fun publishItems(list: MutableList<Any>?) {
        dashboardLiveData.value = RequestResult.Success(list ?: mutableListOf())
    }

    /**
     * Missing lesson values become "NA". `userCity` is set only when the first target has a
     * non-empty title. `userAddress` reflects `reminderFlag` at the moment of the call, so
     * tracking before or after `setReminder` completes changes the label.
     */
    private fun createAnalyticsEvent(lesson: Lesson): UserAddressInfo {
        return UserAddressInfo().apply {
            userName = lesson.mcSeriesId ?: "NA"
            userPhone = lesson.mcSeriesName ?: "NA"
            userState = lesson._id ?: "NA"
            userCountry = lesson.properties.name ?: "NA"
            userEmail = ""
            userAddress = if (lesson.reminderFlag) "Reminder set" else "Reminder reset"
            lesson.properties.targets?.let {
                if (it.isNotEmpty() && it[0].title.isNullOrEmpty().not()) {
                    userCity = it[0].title!!
                }
            }
        }
    }

    fun loadDashboardData(request: SuperRequestBundle) {
        // Set synchronously with `setValue` before the coroutine starts, so observers see Loading
        // before any repo work.
        dashboardLiveData.value = RequestResult.Loading("")

        viewModelScope.launch {
            try {
                items = repo.getDashboardData(request).toMutableList()
                // The stored list is replaced before publishing, so later dismisses work on this
                // result.
                dashboardLiveData.value = RequestResult.Success(items ?: mutableListOf())
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the repo becomes an Error result.
                dashboardLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun trackReminderClick(context: Context, lesson: Lesson?) {
        // A null lesson tracks nothing.
        lesson ?: return
        Analytics.trackEvent(CourseCategoryEvent(createAnalyticsEvent(lesson)), context)
    }

    private fun setReminder(lesson: Lesson) {
        viewModelScope.launch {
            reminderLiveData.postValue(Event2(RequestResult.Loading(null)))

            val params = ErrorTextPresenter.getRequestBody(
                ErrorTextPresenter.getRemindMeParams(lesson._id, lesson.mcSeriesId)
            )
            try {
                val remindMe = repo.sendRemindMe(params)
                // True only when the response is non-null, `success` is true and
                // `details.reminderFlag` is true. For example, `success = false` yields false even
                // if details say true. The lesson is changed in place, and that same object is
                // posted.
                lesson.reminderFlag = remindMe?.success == true && remindMe.details.reminderFlag
                reminderLiveData.postValue(Event2(RequestResult.Success(lesson)))
            } catch (e: Exception) {
                // On failure the lesson's `reminderFlag` keeps its previous value.
                reminderLiveData.postValue(Event2(RequestResult.Error(e)))
            }
        }
    }

    fun getSelvoLiaLiveData(): SelvoLiaModuleBundle {
        return selvoLiaLiveData
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        // The bundle is stored before dispatch so observers can read it through
        // getSelvoLiaLiveData.
        selvoLiaLiveData = selvoLiaDashboardModuleBundle

        // Branch order decides the outcome: a coming-soon bundle only sets `comingSoonLiveData`,
        // even if it also has reschedule info. The click tag is emitted only when neither earlier
        // case holds.
        when {
            selvoLiaDashboardModuleBundle.isComingSoon -> {
                comingSoonLiveData.value = true
            }
            selvoLiaDashboardModuleBundle.rescheduleInfo != "" -> {
                rescheduleLiveData.value = selvoLiaDashboardModuleBundle.rescheduleInfo
            }
            else -> {
                clickTagLiveData.value = selvoLiaDashboardModuleBundle.clickTag
            }
        }
    }

    override fun onSuperGroupClick(item: MCSuperGroup, position: Int) {

    }

    override fun onViewMoreItemViewTypeClicked() {

    }


    override fun onScheduleCtaClicked() {

    }

    override fun onAnnouncementClicked(announcementItem: AnnouncementItem) {
        // Wrapped in `Event`, so each click is a distinct value for observers.
        announcementLiveData.value = Event(announcementItem)
    }

    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }

    override fun onDismissClicked(announcementItem: AnnouncementItem) {
        viewModelScope.launch {
            // The repo gets the current list and returns the new one, which replaces `items`.
            items = repo.removeItemOnDismissing(announcementItem, items).toMutableList()

            // Publishes a copy, because `toMutableList` returns a new list; later changes to
            // `items` then don't alter the published value.
            publishItems(items?.toMutableList())
        }
    }

    override fun onQuickNavClicked(quickNavUIComponent: QuickNavUIComponent) {
        quickNavLiveData.value = quickNavUIComponent
    }
}
