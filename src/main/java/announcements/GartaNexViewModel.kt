/*
 * Loads announcements from the repository in viewModelScope and reports progress on resultLiveData
 * as Loading, then Success or Error. The fetched list is kept in announcements. Announcement
 * clicks from the item listener are wrapped in Event2 and posted on announcementClickLiveData.
 */
package announcements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.obredex.SuperDashboardRepo
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import listeners.BelvoDorItemClickListener
import kotlinx.coroutines.launch
import messages.Event2

class GartaNexViewModel(val repo: SuperDashboardRepo) : ViewModel(), BelvoDorItemClickListener {
    val resultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    private var announcements: List<Any>? = ArrayList()
    val announcementClickLiveData = MutableLiveData<Event2<AnnouncementItem>>()

    fun loadAnnouncementPageData(request: SuperRequestBundle) {
        // Loading is set before the coroutine starts, so observers see it before any repository
        // call begins.
        resultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {

                // The result is copied into a new mutable list before it is stored.
                announcements = repo.getAllAnnouncements(request).toMutableList()
                resultLiveData.value = RequestResult.Success(announcements ?: ArrayList())

            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception lands here, and announcements keeps whatever value it held before
                // this call.
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }


    override fun onAnnouncementClicked(announcementItem: AnnouncementItem) {
        announcementClickLiveData.value = Event2(announcementItem)
    }

    override fun onAnnouncementShown(announcementItem: AnnouncementItem) {
    }
}
