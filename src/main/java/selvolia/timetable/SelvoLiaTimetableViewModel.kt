/*
 * Drives a week timetable. It works out a date window and formats it as ISO-style start and end
 * strings with a fixed +05:30 offset. It then asks StudyPlanSelectRepo for the scheduled classes
 * and publishes the outcome as a RequestResult in modulesResult. Either setup method sets the
 * first window on its first call; later calls extend the loaded span by a chunk, forward or
 * backward depending on isToday. isLoading blocks overlapping setups until setLoading(false) runs,
 * while fetchClassDates separately loads and checks a class's pair of dates.
 */
package selvolia.timetable

import android.content.res.Resources
import android.text.format.DateUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudyPlanSelectRepo

import java.util.Date

import kotlinx.coroutines.launch

class SelvoLiaTimetableViewModel(private val resources: Resources) : ViewModel() {
    private val modulesResult = MutableLiveData<RequestResult<Any>>()
    private val classDates = MutableLiveData<Pair<String, String>>()
    val errorMessageLiveData = MutableLiveData<String>()
    private val repository = StudyPlanSelectRepo(resources)
    /**
     * Guard read by both setup methods: it is set true when a setup starts and cleared only
     * through setLoading.
     */
    private var isLoading = false
    var modulesFrom = Date()
        private set
    var modulesTo = Date()
        private set
    private var fromYear = ""
    private var fromMonth = Pair("", "")
    private var fromDay = ""
    private var toYear = ""
    private var toMonth = Pair("", "")
    private var toDay = ""
    /**
     * True until the first setup call, which sets the initial window instead of extending an
     * existing one.
     */
    private var firstLoad = true
    /**
     * Passed to the repository as isRefresh. setupModulesFromToday clears it after its first
     * request, so only that request and any setupModulesFromDate request made before it send true.
     */
    private var fetchFlag = true
    /**
     * Bounds of the chunk most recently requested. modulesFrom and modulesTo instead cover
     * everything loaded so far.
     */
    private var presentModuleFrom = Date()
    private var presentModuleTo = Date()

    val modulesResultLiveData get() = modulesResult
    val classDatesLiveData get() = classDates


    private fun fetchModules(
        classId: String,
        className: String,
        fromDate: String,
        toDate: String,
        isRefresh: Boolean
    ) {
        // Runs on viewModelScope, so the request is cancelled together with the ViewModel, and
        // results are written through value on the main thread.
        viewModelScope.launch {
            try {
                val scheduledClassResponse =
                    repository.getScheduledClassesForTimetableView(
                        classId,
                        className,
                        fromDate,
                        toDate,
                        isRefresh
                    )
                // Releases the setup guard only after a successful response; the catch branch
                // leaves isLoading unchanged.
                setLoading(false)
                modulesResult.value = RequestResult.Success(scheduledClassResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                modulesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Relies on the Date.toString() layout "EEE MMM dd HH:mm:ss zzz yyyy", where characters 8–9
     * are the two-digit day of the month.
     */
    fun extractDay(date: String): String {
        return date.substring(8, 10)
    }

    /**
     * Takes the last four characters, which is the year in the Date.toString() layout; a string
     * shorter than four characters throws.
     */
    fun extractYear(date: String): String {
        return date.substring(date.length - 4, date.length)
    }

    // Maps the month abbreviation of Date.toString() to its two-digit number
    fun parseMonth(date: String): Pair<String, String> {
        // Characters 4–6 hold the month abbreviation. Only the comparison ignores case; the pair's
        // second element keeps the original casing.
        val month = date.substring(4, 7)
        if (month.lowercase() == "jan")
            return Pair("01", month)
        if (month.lowercase() == "feb")
            return Pair("02", month)
        if (month.lowercase() == "mar")
            return Pair("03", month)
        if (month.lowercase() == "apr")
            return Pair("04", month)
        if (month.lowercase() == "may")
            return Pair("05", month)
        if (month.lowercase() == "jun")
            return Pair("06", month)
        if (month.lowercase() == "jul")
            return Pair("07", month)
        if (month.lowercase() == "aug")
            return Pair("08", month)
        if (month.lowercase() == "sep")
            return Pair("09", month)
        if (month.lowercase() == "oct")
            return Pair("10", month)
        if (month.lowercase() == "nov")
            // Anything not matched above, including an unexpected abbreviation, falls through to
            // "12".
            return Pair("11", month)
        else
            return Pair("12", month)
    }


    fun setupModulesFromDate(
        classId: String,
        className: String,
        startingDate: Date,
        endingDate: Date,
        isToday: Boolean
    ) {
        // A call made while a fetch is still outstanding is dropped entirely, not queued.
        if (!isLoading) {
            isLoading = true
            if (firstLoad) {
                firstLoad = false
                // On first load, isToday anchors the window at startingDate and reaches forward by
                // 777600000 ms. Otherwise the window anchors at endingDate and reaches back by the
                // same amount.
                if (isToday) {
                    modulesFrom = DateFormatting.convertDateIntoCalender(startingDate).time
                    Log.i("modulesFrom", "$modulesFrom")
                    modulesTo =
                        DateFormatting.convertDateIntoCalender(Date(modulesFrom.time + 777600000)).time
                    Log.i("moduleTo", "$modulesTo")
                    presentModuleFrom = modulesFrom
                    presentModuleTo = modulesTo
                } else {
                    modulesTo = DateFormatting.convertDateIntoCalender(endingDate).time
                    Log.i("modulesFrom", "$modulesTo")
                    modulesFrom =
                        DateFormatting.convertDateIntoCalender(Date(modulesTo.time - 777600000)).time
                    Log.i("moduleTo", "$modulesFrom")
                    presentModuleFrom = modulesFrom
                    presentModuleTo = modulesTo
                }
            } else if (isToday) {
                // Later forward calls request the three days after the loaded span. With modulesTo
                // on day D, the chunk is D+1 through D+3, and modulesTo moves to D+3.
                presentModuleFrom =
                    DateFormatting.convertDateIntoCalender(Date(modulesTo.time + DateUtils.DAY_IN_MILLIS)).time
                Log.i("modulesFrom", "$presentModuleFrom")
                presentModuleTo =
                    DateFormatting.convertDateIntoCalender(Date(modulesTo.time + 3 * DateUtils.DAY_IN_MILLIS)).time
                Log.i("moduleTo", "$modulesTo")
                modulesTo = presentModuleTo
            } else {
                // Backward mirror of the forward case: with modulesFrom on day D, the chunk is D-3
                // through D-1, and modulesFrom moves to D-3, so chunks never overlap the loaded
                // span.
                presentModuleTo =
                    DateFormatting.convertDateIntoCalender(Date(modulesFrom.time - DateUtils.DAY_IN_MILLIS)).time
                Log.i("moduleTo", "$modulesTo")
                presentModuleFrom =
                    DateFormatting.convertDateIntoCalender(Date(modulesFrom.time - 3 * DateUtils.DAY_IN_MILLIS)).time
                Log.i("modulesFrom", "$presentModuleFrom")
                modulesFrom = presentModuleFrom
            }

            // The chunk bounds are rebuilt as year-month-day strings from their Date.toString()
            // text. The start gets 00:00:00 and the end 23:59:59, so both edge days are covered in
            // full.
            fromYear = extractYear(presentModuleFrom.toString())
            fromMonth = parseMonth(presentModuleFrom.toString())
            fromDay = extractDay(presentModuleFrom.toString())
            toYear = extractYear(presentModuleTo.toString())
            toMonth = parseMonth(presentModuleTo.toString())
            toDay = extractDay(presentModuleTo.toString())
            // fetchFlag is not cleared on this path, so it stays true here until
            // setupModulesFromToday has run once.
            fetchModules(
                classId,
                className,
                "$fromYear-${fromMonth.first}-$fromDay" + "T00:00:00+05:30",
                "$toYear-${toMonth.first}-$toDay" + "T23:59:59+05:30",
                fetchFlag
            )

        }
    }

    fun setupModulesFromToday(
        classId: String,
        className: String,
        isToday: Boolean
    ) {
        if (!isLoading) {
            isLoading = true
            if (firstLoad) {
                firstLoad = false
                // First load is centred on now: the window starts three days back and ends eight
                // days after that start, which is five days ahead of now.
                modulesFrom = Date()
                modulesFrom =
                    DateFormatting.convertDateIntoCalender(Date(modulesFrom.time - 3 * DateUtils.DAY_IN_MILLIS)).time
                Log.i("modulesFrom", "$modulesFrom")
                modulesTo =
                    DateFormatting.convertDateIntoCalender(Date(modulesFrom.time + 8 * DateUtils.DAY_IN_MILLIS)).time
                Log.i("moduleTo", "$modulesTo")
                presentModuleFrom = modulesFrom
                presentModuleTo = modulesTo

            } else if (isToday) {
                // Forward and backward extension work exactly as in setupModulesFromDate.
                presentModuleFrom =
                    DateFormatting.convertDateIntoCalender(Date(modulesTo.time + DateUtils.DAY_IN_MILLIS)).time
                Log.i("modulesFrom", "$presentModuleFrom")
                presentModuleTo =
                    DateFormatting.convertDateIntoCalender(Date(modulesTo.time + 3 * DateUtils.DAY_IN_MILLIS)).time
                Log.i("moduleTo", "$modulesTo")
                modulesTo = presentModuleTo
            } else {
                presentModuleTo =
                    DateFormatting.convertDateIntoCalender(Date(modulesFrom.time - DateUtils.DAY_IN_MILLIS)).time
                Log.i("moduleTo", "$modulesTo")
                presentModuleFrom =
                    DateFormatting.convertDateIntoCalender(Date(modulesFrom.time - 3 * DateUtils.DAY_IN_MILLIS)).time
                Log.i("modulesFrom", "$presentModuleFrom")
                modulesFrom = presentModuleFrom
            }

            fromYear = extractYear(presentModuleFrom.toString())
            fromMonth = parseMonth(presentModuleFrom.toString())
            fromDay = extractDay(presentModuleFrom.toString())
            toYear = extractYear(presentModuleTo.toString())
            toMonth = parseMonth(presentModuleTo.toString())
            toDay = extractDay(presentModuleTo.toString())
            fetchModules(
                classId,
                className,
                "$fromYear-${fromMonth.first}-$fromDay" + "T00:00:00+05:30",
                "$toYear-${toMonth.first}-$toDay" + "T23:59:59+05:30",
                fetchFlag
            )
            // Cleared after the first request, so later extension requests pass isRefresh as
            // false; the value already handed to fetchModules is unaffected.
            fetchFlag = false
        }
    }

    /**
     * Public, so callers can release the guard; inside this class, only the success path of
     * fetchModules calls it.
     */
    fun setLoading(b: Boolean) {
        isLoading = b
    }

    fun fetchClassDates(classId: String) {
        viewModelScope.launch {
            try {
                // Publishes Loading on modulesResult rather than on classDates, so observers of
                // the module result see a loading state while class dates are fetched.
                modulesResult.value = RequestResult.Loading("")
                val response = repository.getClassResponse(classId)

                // A null or empty date on either side, a date that fails
                // AppUtils.isValidServerDate, or any exception all end in the same "Invalid Dates"
                // message. classDates changes only when both checks pass.
                if (response.first.isNullOrEmpty() || response.second.isNullOrEmpty()) {
                    errorMessageLiveData.value = "Invalid Dates"
                } else {
                    if (AppUtils.isValidServerDate(response.first) && AppUtils.isValidServerDate(response.second)) {
                        classDates.value = response
                    } else
                        errorMessageLiveData.value = "Invalid Dates"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessageLiveData.value = "Invalid Dates"
            }
        }
    }


}
