/*
 * Converts HamburgerResult callbacks into RequestResult values posted on the view model's
 * hamburger LiveData.
 */
package app.dashboard2

import app.pass.notice.HamburgerResult
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.network.RequestResult

class HamburgerDataHandler(private val viewModel: DashboardViewModel): (HamburgerResult) -> Unit {
    override fun invoke(result: HamburgerResult) {
        if(result is HamburgerResult.Success<*>){
            // postValue lets the callback arrive on any thread; a payload that is not a
            // HamburgerDataResponse throws ClassCastException.
            viewModel.getDashboardHamburgerLiveData().postValue(RequestResult.Success<HamburgerDataResponse>(result.getData() as HamburgerDataResponse))
        } else if(result is HamburgerResult.Error) {
            viewModel.getDashboardHamburgerLiveData().postValue(RequestResult.Error(result.getThrowable()))
        }
    }
}
