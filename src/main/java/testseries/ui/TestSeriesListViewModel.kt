/*
 * Unwraps live panel wrappers into lists of their liveTest items for observers. It also emits a
 * fresh object on refreshSignal to tell observers to reload.
 */
package testseries.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

internal class TestSeriesListViewModel : ViewModel() {

    val onGoingTests = MutableLiveData<List<TestSeriesSectionTest>>()
    private val jallaRix = MutableLiveData<List<TestSeriesSectionTest>>()
    val refreshSignal = MutableLiveData<Any>()

    fun triggerRefresh() {
        // Only the emission matters here, since the object carries no data.
        refreshSignal.value = Any()
    }

    fun setJallaRix(attemptedTest: List<LivePanelDataWrapper>) {
        val testsList = ArrayList<TestSeriesSectionTest>()
        for (test in attemptedTest) {
            testsList.add(test.liveTest)
        }
        jallaRix.value = testsList
    }

    /**
     * For example, two wrappers give a two-item list in the same order.
     */
    fun setOnGoingTests(onGoingTests: List<LivePanelDataWrapper>) {
        val testsList = ArrayList<TestSeriesSectionTest>()
        for (test in onGoingTests) {
            testsList.add(test.liveTest)
        }
        // Setting value needs the main thread, so callers of both setters must run there.
        this.onGoingTests.value = testsList
    }
}
